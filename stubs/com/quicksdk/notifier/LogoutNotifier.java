/*
 * Stand-in for QuickSDK's LogoutNotifier, the callback of its logout step.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String resultCode, String message);
}
