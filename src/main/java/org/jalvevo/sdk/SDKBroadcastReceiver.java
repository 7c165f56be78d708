/*
 * Registered by SDKUnityContext.monitorPhoneStatus for battery and Wi-Fi RSSI broadcasts. It
 * reports the battery level in percent as OnBatteryChanged and the Wi-Fi signal as a level from 0
 * to 4 as OnWifiSignalChanged, through the sendCallback of the activity that registered it.
 */
package org.jalvevo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

public class SDKBroadcastReceiver extends BroadcastReceiver {

    private static final int WIFI_LEVELS = 5;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only SDKUnityContext registers this receiver, and it is the activity that the SDK
        // instance was created with.
        SDKUnityContext unityContext = SDKBase.getInstance(context).getSDKUnityContext();
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            unityContext.sendCallback(SDKUnityContext.CALLBACK_BATTERY_CHANGED, String.valueOf(level * 100 / scale));
        } else if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
            int rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, Integer.MIN_VALUE);
            unityContext.sendCallback(SDKUnityContext.CALLBACK_WIFI_CHANGED,
                    String.valueOf(WifiManager.calculateSignalLevel(rssi, WIFI_LEVELS)));
        }
    }
}
