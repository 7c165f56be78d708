/*
 * Acts as a launch screen that makes its own window transparent through WindowTool, opens
 * SDKUnityContext, and finishes immediately from onCreate. appendAnimation provides a fade path
 * that ends in the same startGameActivity call.
 */
package org.jalvevo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.jalvevo.sdk.util.WindowTool;

public final class SDKWelcomeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startGameActivity();
    }

    /**
     * 渐变动画
     */
    private void appendAnimation(ImageView iv) {
        // Fades from 0 to 1 and back once with zero duration, so onAnimationEnd fires almost
        // immediately and launches the game.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);// 渐变的模式:颠倒的
        alphaAnimation.setRepeatCount(1);// 重复次数，所以执行了两次
        alphaAnimation.setDuration(0);// 一次变化的时间
        iv.setAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startGameActivity();
            }
        });
    }

    /**
     * Calling finish after startActivity removes this screen from the back stack, so pressing back
     * in the game does not return here.
     */
    private void startGameActivity() {
        WindowTool.makeTransparent(this);

        Intent intent = new Intent(this, SDKUnityContext.class);
        startActivity(intent);
        finish();
    }
}
