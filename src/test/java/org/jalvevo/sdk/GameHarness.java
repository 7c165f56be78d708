/*
 * Test helper: starts SDKUnityContext as the launcher would, with a fresh SDKBase, and reads what
 * reached Unity (the UnityPlayer stand-in's log) and QuickSDK (the QuickSDK stand-ins' log).
 */
package org.jalvevo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class GameHarness {

    private GameHarness() {
    }

    /** SDKBase keeps its instance in a static field, which outlives a test. */
    static ActivityController<SDKUnityContext> startGame() throws ReflectiveOperationException {
        Field instance = SDKBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return Robolectric.buildActivity(SDKUnityContext.class).setup();
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> unityMessages() {
        return log(UnityPlayer.TAG);
    }

    static List<String> quickSdkLog() {
        return log("QuickSDK");
    }

    /** Waits for a message from executeProtocol's thread, running the main looper meanwhile. */
    static String awaitUnityMessage(String prefix) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : unityMessages()) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + unityMessages());
    }
}
