/*
 * Window helpers for activities.
 */
package org.jalvevo.sdk.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public final class WindowTool {

    private WindowTool() {
    }

    /**
     * Gives the activity's window a transparent background, so what lies behind it shows through.
     */
    public static void makeTransparent(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
