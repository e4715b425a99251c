/*
 * Starts the app the way a launcher does and follows the splash screen as it fetches the ad config
 * and wallpaper data from a ContentServer on a local port, then checks which screen comes next.
 * Static RemoteConfig fields are reset before each test, since earlier values would hide which
 * fields a fetch set. Network state is set through the ConnectivityManager shadow to reach the
 * offline dialog, and a stopped server leads to the retry dialog. The last test checks that
 * application start turned crash collection on and settled its task once.
 */
package com.ixrolia.unicornwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.ads.ActivityHelper;
import app.ads.AdPrefs;
import app.ads.AppConstants;
import app.ads.RemoteConfig;
import app.ads.TaskCallback;

import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.activity.LanguageActivity;
import com.ixrolia.unicornwallpaper.activity.PolicyActivity;
import com.ixrolia.unicornwallpaper.activity.SplashActivity;
import com.ixrolia.unicornwallpaper.application.MyApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.ContentServer;
import shared.CollectionHelper;
import shared.ComponentRegistry;
import shared.CrashReporter;

/** The app's start: application, splash, config and data from the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Server data used by the tests: config.json and wallpaper_data.json.
     */
    static final File DATA = new File("stubs/server/data");
    ContentServer server;
    Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // RemoteConfig is a static singleton that parses "AdsData" once: start each test afresh.
        RemoteConfig.remoteConfig = null;
        // -1 and "" are markers the tests compare against to tell untouched fields from parsed
        // ones.
        RemoteConfig.bannerTimeGap = RemoteConfig.interTimeGap = RemoteConfig.nativeTimeGap = -1;
        RemoteConfig.dataFile = "";
        RemoteConfig.catEnabled = -1;
    }

    @After
    public void tearDown() {
        // server stays null in the test that never serves.
        if (server != null) server.stop();
    }

    void serve(File folder) throws Exception {
        server = new ContentServer(folder);
        // Port 0 picks a free port, and the base URL points the app at it.
        AppConstants.baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
    }

    /** Idles the paused main looper while the splash's background work goes on. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of about 10 ms each. Unlike await in the preview test it never fails,
        // so a condition that stays false shows up in the caller's assertions. The closing idle
        // runs work queued after the condition turned true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    /** Starts the manifest's launcher as the home screen does and waits for the next screen. */
    @SuppressWarnings("unchecked")
    Intent launch(Activity[] started) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, so the test follows whatever the
        // launcher entry is instead of naming SplashActivity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // started is an out-parameter for the built activity; next is an array so the lambda can
        // store the intent it polls for.
        started[0] = activity;
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is kept the moment it
        // appears.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Makes Wi-Fi the active network, CONNECTED or DISCONNECTED, with the detailed state taken
        // from the same name.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    @Test
    public void startFetchesConfigAndDataThenOpensNextScreen() throws Exception {
        serve(DATA);
        Activity[] splash = new Activity[1];
        Intent next = launch(splash);

        assertTrue(splash[0] instanceof SplashActivity);
        // The raw config text is stored under "AdsData" unchanged.
        assertEquals(text(new File(DATA, "config.json")), AdPrefs.preferences.getString("AdsData", null));
        assertEquals(30000, RemoteConfig.bannerTimeGap);
        assertEquals(10000, RemoteConfig.interTimeGap);
        assertEquals(20000, RemoteConfig.nativeTimeGap);
        assertEquals("0", RemoteConfig.wallAdsEnabled);
        assertEquals(1, RemoteConfig.catEnabled);
        assertEquals("wallpaper_data.json", RemoteConfig.dataFile);
        // The data file named in the config is saved in the app's files directory with the
        // server's exact text.
        File data = new File(app.getFilesDir(), RemoteConfig.dataFile);
        assertEquals(text(new File(DATA, "wallpaper_data.json")), text(data));
        // A first run opens the language screen and the splash goes.
        assertNotNull(next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());

        // Later runs: the policy screen until it is accepted, then home.
        SplashActivity activity = (SplashActivity) splash[0];
        AppConstants.firstRun = false;
        // onAdsReady is called directly to choose the next screen without another fetch; each call
        // adds one started intent, read just below.
        activity.onAdsReady();
        assertEquals(PolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new ActivityHelper(app).setPolicyAccepted(true);
        activity.onAdsReady();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsDialogRetryFetchesOnceOnlineExitFinishes() throws Exception {
        serve(DATA);
        setOnline(false);
        // Going offline before setup makes the splash show its dialog.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Retry while offline: the dialog stays, a message says why, nothing is fetched.
        dialog.findViewById(R.id.btnRetry).performClick();
        // Runs the toast and any queued work before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // A null "AdsData" shows no config was fetched.
        assertEquals(null, AdPrefs.preferences.getString("AdsData", null));

        // Retry once online: the dialog closes and the start goes on.
        setOnline(true);
        dialog.findViewById(R.id.btnRetry).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> activity.isFinishing());
        assertEquals(text(new File(DATA, "config.json")), AdPrefs.preferences.getString("AdsData", null));
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // Exit closes the dialog and finishes the task.
        setOnline(false);
        // A new splash while offline shows a fresh dialog, which becomes the latest one.
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        exitDialog.findViewById(R.id.btnExit).performClick();
        assertFalse(exitDialog.isShowing());
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void configWithMissingKeyKeepsEarlierFieldsAndGoesOn() throws Exception {
        File folder = Files.createTempDirectory("content").toFile();
        JSONObject config = new JSONObject(text(new File(DATA, "config.json")));
        // Only native_time_gap is removed; the other keys and the data file match DATA.
        config.remove("native_time_gap");
        Files.write(new File(folder, "config.json").toPath(), config.toString().getBytes("UTF-8"));
        Files.copy(new File(DATA, "wallpaper_data.json").toPath(), new File(folder, "wallpaper_data.json").toPath());
        serve(folder);

        Intent next = launch(new Activity[1]);
        // Parsing stops at the missing key: fields before it are set, later ones keep their values.
        assertEquals(30000, RemoteConfig.bannerTimeGap);
        assertEquals(10000, RemoteConfig.interTimeGap);
        assertEquals(-1, RemoteConfig.nativeTimeGap);
        assertEquals("", RemoteConfig.dataFile);
        assertEquals(-1, RemoteConfig.catEnabled);
        // The data file still arrives under its usual name, and the next screen still starts.
        assertTrue(new File(app.getFilesDir(), "wallpaper_data.json").exists());
        assertNotNull(next);
    }

    @Test
    public void serverDownOffersRetryDialog() throws Exception {
        serve(DATA);
        // Stopping the server before the splash starts makes every request fail while the base URL
        // still points at it.
        server.stop();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is up, no config was stored and the splash stays open.
        assertEquals(null, AdPrefs.preferences.getString("AdsData", null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void applicationTurnsCrashCollectionOnOnce() {
        // Crashlytics keeps its collection switch in this shared-preferences file under this key.
        SharedPreferences prefs = app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("firebase_crashlytics_collection_enabled", false));
        CollectionHelper helper = ((CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class)).controller.collectionHelper;
        assertTrue(helper.isDataCollectionEnabled());
        // The collection task is kept so the second start can be compared against it.
        TaskCallback task = (TaskCallback) helper.task;
        assertTrue(task.isComplete());

        // A second start finds the task settled and leaves it (a second completion would throw).
        ((MyApplication) app).onCreate();
        // assertSame shows the same task object is kept and not replaced.
        assertSame(task, ((CrashReporter) ComponentRegistry.getInstance().get(CrashReporter.class)).controller.collectionHelper.task);
        assertTrue(task.isComplete());
    }
}
