/*
 * Stand-in for QuickSDK's User singleton. login signs in this process's guest account at once,
 * with a new session token each time; logout succeeds; setGameRoleInfo logs the role it got and
 * whether it is a new role. Calls are logged under the tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public final class User {

    private static final User INSTANCE = new User();

    private final String guestId = "guest-" + UUID.randomUUID().toString().substring(0, 8);

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.i(QuickSDK.TAG, "login " + guestId);
        QuickSDK.getInstance().getLoginNotifier()
                .onSuccess(new UserInfo(guestId, "游客", UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        Log.i(QuickSDK.TAG, "logout " + guestId);
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(QuickSDK.TAG, "setGameRoleInfo isCreateRole=" + isCreateRole + " " + roleInfo);
    }
}
