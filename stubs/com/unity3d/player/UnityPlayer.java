/*
 * Stand-in for Unity's UnityPlayer. UnitySendMessage would call a method of a game object in the
 * Unity scene; here it logs each message under the tag "UnitySendMessage" as
 * "object.method(message)", so that runs and tests can read what reached the game.
 */
package com.unity3d.player;

import android.util.Log;

public final class UnityPlayer {

    public static final String TAG = "UnitySendMessage";

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
