/*
 * Stand-in for QuickSDK's Payment singleton, a billing service that is not rebuilt here. It logs
 * the order and role it got under the tag "QuickSDK" and answers unpaid through the PayNotifier.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public final class Payment {

    private static final Payment INSTANCE = new Payment();

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(QuickSDK.TAG, "pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().getPayNotifier()
                .onFailed(orderInfo.getCpOrderID(), "unpaid: billing stand-in", orderInfo.getExtrasParams());
    }
}
