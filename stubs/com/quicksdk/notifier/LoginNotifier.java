/*
 * Stand-in for QuickSDK's LoginNotifier, the callback of a channel login.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String resultCode, String message);
}
