/*
 * Stand-in for QuickSDK's InitNotifier, the callback of its init step.
 */
package com.quicksdk.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String resultCode, String message);
}
