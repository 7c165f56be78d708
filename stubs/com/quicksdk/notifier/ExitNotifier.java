/*
 * Stand-in for QuickSDK's ExitNotifier, the callback of its exit step.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String resultCode, String message);
}
