/*
 * Device facts for IPhoneInfo, read from Build, TelephonyManager, ConnectivityManager, the
 * display metrics and ActivityManager.MemoryInfo. Memory sizes are given in MB.
 */
package org.jalvevo;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public final class PhoneInfo {

    private static final long MB = 1024 * 1024;

    private PhoneInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The operator's MCC and MNC, for example "46000"; empty without a SIM.
     */
    public static String getNetworkCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperator();
    }

    /**
     * The active network's type name, such as "WIFI" or "MOBILE", or "NONE" without a network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    /**
     * Width by height in pixels, for example "1080*1920".
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static String getTotalMemory(Context context) {
        return String.valueOf(getMemoryInfo(context).totalMem / MB);
    }

    public static String getAvailMemory(Context context) {
        return String.valueOf(getMemoryInfo(context).availMem / MB);
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
}
