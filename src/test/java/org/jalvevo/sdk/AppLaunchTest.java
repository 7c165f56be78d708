package org.jalvevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.melderen.SDK;
import com.quicksdk.QuickSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherSplashOpensGameWhichLoadsChannelSdkAndReportsInit() throws Exception {
        Activity splash = GameHarness.startLauncher();
        assertEquals(com.melderen.SplashActivity.class, splash.getClass());

        // The splash starts the next activity only after SPLASH_MILLIS of main-looper time, so
        // without this idle getNextStartedActivity would find nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SDKUnityContext.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // setup() runs create, start and resume on the activity built from the splash's own
        // intent, which is when init reaches Unity.
        SDKUnityContext game = Robolectric.buildActivity(SDKUnityContext.class, next).setup().get();
        // The instance is the channel subclass com.melderen.SDK, not SDKBase itself.
        assertEquals(SDK.class, SDKBase.getInstance(game).getClass());
        // Exactly one message, so init is reported once per start.
        assertEquals(Arrays.asList("Main Camera.OnInitSuc()"), GameHarness.unityMessages());
        assertTrue(GameHarness.quickSdkLog().contains("init productCode=YOUR_PRODUCT_CODE"));
    }

    @Test
    public void welcomeIsTransparentOpensGameAndFinishes() {
        Activity welcome = Robolectric.buildActivity(SDKWelcomeActivity.class).setup().get();
        ColorDrawable background = (ColorDrawable) welcome.getWindow().getDecorView().getBackground();
        assertEquals(Color.TRANSPARENT, background.getColor());
        assertEquals(SDKUnityContext.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void offlineStartOffersNetworkSettings() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network info, APNUtil.isNetworkAvailable returns false, which is what
        // brings up the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SDKUnityContext game = GameHarness.startGame().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so it has to be idled before the settings
        // intent can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_SETTINGS, settings.intent.getAction());
        assertEquals(0, settings.requestCode);
        // Init is still reported to Unity while the device is offline.
        assertTrue(GameHarness.unityMessages().contains("Main Camera.OnInitSuc()"));
    }

    @Test
    public void lifecycleReachesQuickSdk() throws Exception {
        ActivityController<SDKUnityContext> game = GameHarness.startGame();
        // After setup's create, start and resume, this chain adds pause, stop, restart, start,
        // resume and new-intent; the expected list below must match that order exactly.
        game.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(game.get()).callOnActivityResult(0, Activity.RESULT_OK, null);
        game.pause().stop().destroy();
        // The first two entries come from the SDK's own setup, before QuickSDK sees onCreate.
        assertEquals(Arrays.asList("setIsLandScape false", "init productCode=YOUR_PRODUCT_CODE", "onCreate", "onStart", "onResume",
                "onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult requestCode=0", "onPause", "onStop", "onDestroy"), GameHarness.quickSdkLog());
    }

    @Test
    public void unknownSdkClassLeavesGameRunningWithoutChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is changed before startGame builds the activity, because the channel class
        // is read during creation.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SDK_CLASS", "com.melderen.Missing");
        ActivityController<SDKUnityContext> game = GameHarness.startGame().newIntent(new Intent());
        // A configuration change and a back press must still run with no channel SDK loaded.
        game.get().onConfigurationChanged(new Configuration(game.get().getResources().getConfiguration()));
        game.get().onBackPressed();
        // Nothing reaches Unity or QuickSDK, not even the init report.
        assertTrue(GameHarness.unityMessages().isEmpty());
        assertTrue(GameHarness.quickSdkLog().isEmpty());
    }
}
