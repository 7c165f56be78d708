/*
 * Plays the Unity game's part, as a run of the app: launches the manifest's launcher activity,
 * follows it to SDKUnityContext, then reads the file named by -Dcalls, one call a line: a public
 * method of SDKUnityContext, optionally followed by one String argument after the first space.
 * Each is invoked by name, as Unity's AndroidJavaObject.Call does; its return value is printed, and
 * so is every UnitySendMessage, including those that arrive later from the login thread, and
 * every call that reached the QuickSDK stand-ins.
 * Run: mvn test -Dtest=GameExample -Dcalls=src/test/java/org/jalvevo/sdk/example-calls.txt
 */
package org.jalvevo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private int printed;

    @Test
    public void run() throws Exception {
        Activity splash = GameHarness.startLauncher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        SDKUnityContext game = Robolectric.buildActivity(SDKUnityContext.class, next).setup().get();
        printMessages();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            Object result = space < 0
                    ? SDKUnityContext.class.getMethod(name).invoke(game)
                    : SDKUnityContext.class.getMethod(name, String.class).invoke(game, line.substring(space + 1));
            System.out.println("> " + line + (result == null ? "" : "  => " + result));
            printMessages();
        }
        // the login thread answers within the login server's round trip
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            printMessages();
        }
    }

    /** Prints what reached Unity and the QuickSDK stand-ins since the last call. */
    private void printMessages() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (item.tag.equals(UnityPlayer.TAG) || item.tag.equals("QuickSDK")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
