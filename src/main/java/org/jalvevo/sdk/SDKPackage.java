/*
 * The game and channel ids that the manifest's meta-data GAME_ID and CHANNEL_ID give.
 */
package org.jalvevo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jalvevo.sdk.util.PackageMetaData;

/**
 * Static helpers only; the private constructor keeps it from being instantiated.
 */
public final class SDKPackage {

    private SDKPackage() {
    }

    public static String getGameId(Context context) {
        return getMetaData(context, "GAME_ID");
    }

    public static String getChannelId(Context context) {
        return getMetaData(context, "CHANNEL_ID");
    }

    /**
     * Returns null both when the key is absent and when the app's own package can't be found, so
     * callers of either id have to handle null.
     */
    private static String getMetaData(Context context, String key) {
        try {
            return PackageMetaData.getString(context, key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
