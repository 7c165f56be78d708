/*
 * Reads this app's manifest: the application meta-data and the version of its package.
 */
package org.jalvevo.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageMetaData {

    private PackageMetaData() {
    }

    /**
     * Returns the meta-data value as text, so a numeric value such as 1001 comes back as "1001".
     * A missing key gives null.
     */
    public static String getString(Context context, String key) throws PackageManager.NameNotFoundException {
        Object value = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
