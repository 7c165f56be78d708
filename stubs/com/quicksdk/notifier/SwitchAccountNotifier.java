/*
 * Stand-in for QuickSDK's SwitchAccountNotifier, the callback of a channel switchaccount.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String resultCode, String message);
}
