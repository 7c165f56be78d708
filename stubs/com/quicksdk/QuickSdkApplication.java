/*
 * Stand-in for QuickSDK's QuickSdkApplication, the Application class that the channel library
 * sets up from. It does nothing beyond Application here.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
