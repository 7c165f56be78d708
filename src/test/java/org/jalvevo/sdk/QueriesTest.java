/*
 * Robolectric tests that start the game through GameHarness and check what SDKUnityContext
 * answers. They cover device queries read from shadowed system services, app queries taken from
 * the packaged manifest, the battery and signal levels it reports after monitorPhoneStatus, its
 * toast, and feature calls that must send Unity nothing. Each test starts a fresh game.
 * GameHarness.unityMessages lists what reached Unity, with OnInitSuc always first.
 */
package org.jalvevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

    @Test
    public void deviceQueriesAnswerThisDevice() throws Exception {
        // The shadow values are set only after startGame returns, so the asserts below hold only
        // if each query reads its service at the moment it is called.
        SDKUnityContext game = GameHarness.startGame().get();
        shadowOf(game.getSystemService(TelephonyManager.class)).setNetworkOperator("46000");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 multiplies by 1,048,576, so 4096 << 20 is 4096 MiB in bytes.
        // getTotalMemory must answer "4096", which means it reports whole megabytes; 1536 << 20
        // likewise gives "1536".
        memory.totalMem = 4096L << 20;
        memory.availMem = 1536L << 20;
        shadowOf(game.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // the shadow leaves it unset
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);

        assertEquals("0", game.getDeviceID());
        assertEquals(Build.MODEL, game.getModel());
        // The OS string is "Android " followed by the release, with no API level.
        assertEquals("Android " + Build.VERSION.RELEASE, game.getOS());
        assertEquals("46000", game.getNetworkCode());
        assertEquals("WIFI", game.getNetworkType());
        // The resolution is the display width in pixels, then "*", then the height.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels + "*"
                + game.getResources().getDisplayMetrics().heightPixels, game.getResolution());
        assertEquals("4096", game.getTotalMemory());
        assertEquals("1536", game.getAvailMemory());
        // Robolectric runs on the host JVM, so this reads the host's /proc/cpuinfo and needs a
        // host that has that file.
        assertTrue(new String(Files.readAllBytes(Paths.get("/proc/cpuinfo"))).contains(game.getCpuModelName()));
    }

    @Test
    public void appQueriesAnswerFromTheManifest() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        // These expected strings must match the manifest and meta-data packaged with the test app;
        // a change there must be made here too.
        assertEquals("4", game.bundleVersion());
        assertEquals("1.0.4", game.shortBundleVersion());
        assertEquals("com.galdeza.china.QcuickSdk.zrcs", game.bundleIdentifier());
        assertEquals("1001", game.gameID());
        assertEquals("16", game.getChannelID());
        // All three flags sit in one list, so a failure shows every flag at once: exit and logout
        // are supported, the account center is not.
        assertEquals(Arrays.asList(true, true, false),
                Arrays.asList(game.isSupportExit(), game.isSupportLogout(), game.isSupportAccountCenter()));
    }

    @Test
    public void phoneStatusReportsBatteryWifiAndMobileLevels() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        // monitorPhoneStatus has to come first; broadcasts sent before it would find no receiver
        // in the game.
        game.monitorPhoneStatus();
        // A level of 30 on a scale of 200 is 30 * 100 / 200 = 15 percent, which is reported below
        // as OnBatteryChanged(15).
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
        ShadowWifiManager.setSignalLevelInPercent(0.5f); // Robolectric's calculateSignalLevel
        // Robolectric's calculateSignalLevel answers (int)(percent * (numLevels - 1)), so the
        // level 2 expected below is 0.5 * 4 and the RSSI value itself plays no part.
        game.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -70));
        // This runs the queued broadcast deliveries now, which puts the battery and Wi-Fi messages
        // ahead of the mobile ones in the expected list.
        shadowOf(Looper.getMainLooper()).idle();
        // GSM ASU = (dBm + 113) / 2: ASU 2, 3, 4, 5, 7, 8, 11, 12 and none (99)
        for (int dbm : new int[] {-109, -107, -105, -103, -99, -97, -91, -89, Integer.MAX_VALUE}) {
            // Each value sits just either side of a level boundary, so every step between levels
            // is checked once.
            List<CellSignalStrength> gsm = Collections.singletonList(
                    CellSignalStrengthGsmBuilder.newBuilder().setRssi(dbm).build());
            shadowOf(game.getSystemService(TelephonyManager.class))
                    .setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(gsm).build());
        }
        // The expected levels map ASU 2 to 0, ASU 3-4 to 1, ASU 5-7 to 2, ASU 8-11 to 3 and ASU 12
        // up to 4. An unknown strength (ASU 99) gives 0. For example, -89 dBm is (−89 + 113) / 2 =
        // 12, which is level 4.
        assertEquals(Arrays.asList("Main Camera.OnInitSuc()", "Main Camera.OnBatteryChanged(15)",
                "Main Camera.OnWifiSignalChanged(2)",
                "Main Camera.OnMobileSignalChanged(0)", "Main Camera.OnMobileSignalChanged(1)",
                "Main Camera.OnMobileSignalChanged(1)", "Main Camera.OnMobileSignalChanged(2)",
                "Main Camera.OnMobileSignalChanged(2)", "Main Camera.OnMobileSignalChanged(3)",
                "Main Camera.OnMobileSignalChanged(3)", "Main Camera.OnMobileSignalChanged(4)",
                "Main Camera.OnMobileSignalChanged(0)"), GameHarness.unityMessages());
    }

    @Test
    public void toastShowsAndFeaturesLeftEmptySendNothing() throws Exception {
        SDKUnityContext game = GameHarness.startGame().get();
        game.showToast("连接成功");
        // The toast shows only once the main looper runs, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());

        // None of these calls may send anything to Unity; the assert on unityMessages below checks
        // that only OnInitSuc arrived.
        game.showAccountCenter();
        game.UserCenterPopUp();
        game.ClearAppGuestInfoPopUp();
        game.loginCustom("google");
        game.Invite("k", "en", "img.png", "btn", "10");
        game.FBShare();
        game.playAD();
        game.goToShop();
        game.giveALike();
        game.OpenTwitterURL();
        game.VIPAccess();
        game.unityChatTranslate("你好", 1);
        game.CDNResourcesRequestFlowLaunch("https://cdn.example/res");
        game.CDNResourcesRequestFlowComplete("https://cdn.example/res");
        game.CDNResourcesRequestFlowError("https://cdn.example/res", "404");
        assertFalse(game.translateInit());
        assertEquals(Collections.singletonList("Main Camera.OnInitSuc()"), GameHarness.unityMessages());
        // The CDN error is logged under the tag "CDN失败". Its second entry holds "报错信息:" followed
        // by the code that was passed in.
        assertEquals("报错信息:404", GameHarness.log("CDN失败").get(1));
    }
}
