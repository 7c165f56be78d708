/*
 * A QuickSDK splash screen on a white background. When the splash ends it opens the
 * SDKUnityContext activity and finishes itself, so Back does not return to it.
 */
package com.melderen;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import org.jalvevo.sdk.SDKUnityContext;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {
        //开场画面播放完成后跳到Unity游戏
        startActivity(new Intent(this, SDKUnityContext.class));
        //关闭闪屏页
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
