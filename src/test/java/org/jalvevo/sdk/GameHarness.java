/*
 * Test helper: starts SDKUnityContext as the launcher would, with a fresh SDKBase, and reads what
 * reached Unity (the UnityPlayer stand-in's log) and QuickSDK (the QuickSDK stand-ins' log).
 */
package org.jalvevo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class GameHarness {

    private GameHarness() {
    }

    /** Starts the activity that the manifest names as launcher. */
    static Activity startLauncher() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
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

    static List<String> startingWith(List<String> messages, String prefix) {
        List<String> found = new ArrayList<>();
        for (String message : messages) {
            if (message.startsWith(prefix)) {
                found.add(message);
            }
        }
        return found;
    }

    static List<String> quickSdkCalls(String prefix) {
        return startingWith(quickSdkLog(), prefix);
    }

    /**
     * Waits for count messages from executeProtocol's threads, running the main looper meanwhile,
     * and returns the last.
     */
    static String awaitUnityMessages(String prefix, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            List<String> found = startingWith(unityMessages(), prefix);
            if (found.size() >= count) {
                shadowOf(Looper.getMainLooper()).idle(); // what the thread posted before it
                return found.get(count - 1);
            }
            Thread.sleep(20);
        }
        throw new AssertionError(count + " times " + prefix + " expected in " + unityMessages());
    }
}
