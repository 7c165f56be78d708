/*
 * A QuickSdkApplication subclass that only runs the parent's startup.
 */
package com.melderen;

import com.quicksdk.QuickSdkApplication;

public class SDKApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
