/*
 * Robolectric tests of the ad layer, driven by a cached config. Each test builds a plain
 * AdsBaseActivity whose content is a section frame wrapping a container, seeds the "AdsData"
 * preference and takes the RemoteConfig instance. The tests then cover banner and native slots,
 * the interstitial flow, cached ads, banner sizing and the one-time consent start-up. Ad callbacks
 * are posted to the main looper, so most checks come after idle().
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrolia.unicornwallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A plain screen on the app's ads base. */
    public static class AdsScreen extends AdsBaseActivity {
        /**
         * Counts adsInitListener calls in the consent test.
         */
        int ready;

        /**
         * A no-op, so these tests never raise a network prompt.
         */
        @Override
        public void networkDialog() {
        }
    }

    private AdsScreen activity;
    private RemoteConfig ads;
    private FrameLayout section, container;
    private int finished;
    /**
     * Each time the ad layer lets the caller go on, finished rises by one. The interstitial tests
     * read it to tell whether the flow resumed at once, after idle, or not yet.
     */
    private final AdCallback2 flow = () -> finished++;

    @Before
    public void setUp() {
        // Static state outlives a test, so it is reset here: no forced failures, no singleton, ads
        // on, and no cached interstitial or pending callback.
        AdsTestSwitch.failLoads = false;
        RemoteConfig.remoteConfig = null;
        // In this config "0" turns a feature on. The interstitial test sets "1" and gets no ad.
        RemoteConfig.enableAds = "0";
        RemoteConfig.interLoader = null;
        RemoteConfig.myInterCallback = null;
        activity = Robolectric.buildActivity(AdsScreen.class).setup().get();
        section = new FrameLayout(activity);
        container = new FrameLayout(activity);
        // The ad code shows or hides section and puts its slot layout into container, which slot()
        // reads.
        section.addView(container);
        activity.setContentView(section);
        // The cached config as the splash stores it: every ad on, gaps of 3 (30 s), no preload.
        new AdPrefs(activity);
        // commit, not apply, so the config is written before getInstance reads it on the next
        // step.
        AdPrefs.preferences.edit().putString("AdsData", "{\"packageName\":\"p\",\"enable_preload\":\"1\","
                + "\"enable_appopen\":\"1\",\"enable_native\":\"0\",\"enable_banner\":\"0\",\"enable_interstitial\":\"0\","
                + "\"enable_rewardvideo\":\"0\",\"enable_testads\":\"1\",\"progress_time\":\"0\",\"banner_time_gap\":3,"
                + "\"inter_time_gap\":3,\"native_time_gap\":3,\"app_store\":\"\",\"privacy_policy\":\"\",\"help_message\":\"\","
                + "\"dataFile\":\"data.json\",\"wallpaperstr\":\"\",\"enable_wallAds\":\"0\",\"failed_adsshow\":0,\"enable_cat\":1}").commit();
        // Must come after the preference is seeded, since the instance is built from that config.
        ads = RemoteConfig.getInstance(activity);
    }

    private static void idle() {
        // Runs every task posted to the main looper, including the ad load and show callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the last request of a format back by ms, as if that time had passed. */
    private static void backdate(String key, long ms) {
        // Stores the request time as now minus ms. With the 30000 ms gaps, 30001 puts the last
        // request just past the gap.
        AdPrefs.putLong(key, System.currentTimeMillis() - ms);
    }

    private View slot(int id) {
        // The slot layout is container's first child. Before any slot is shown getChildAt returns
        // null, and the lookup throws NullPointerException.
        return container.getChildAt(0).findViewById(id);
    }

    @Test
    public void bannerSlotShowsBannerAndKeepsItsGap() {
        // banner_time_gap 3 in the config reads as 30000 ms.
        assertEquals(30000, RemoteConfig.bannerTimeGap);
        ads.showBanner(section, container);
        idle();
        assertEquals(View.VISIBLE, section.getVisibility());
        // After the load the banner view fills bannerContainer, the shimmer is gone and the ad
        // view is shown.
        assertTrue(((FrameLayout) slot(R.id.bannerContainer)).getChildAt(0) instanceof BannerView);
        assertEquals(View.GONE, slot(R.id.lytShimmerView).getVisibility());
        assertEquals(View.VISIBLE, slot(R.id.lytAdsBannerView).getVisibility());

        // Within the gap the slot stays hidden and nothing is requested.
        ads.showBanner(section, container);
        idle();
        assertEquals(View.GONE, section.getVisibility());
        // Inside the gap the container is emptied as well as hidden.
        assertEquals(0, container.getChildCount());

        backdate("bannerAdsLoadTime", 30001);
        ads.showBanner(section, container);
        idle();
        assertEquals(View.VISIBLE, section.getVisibility());
        assertTrue(((FrameLayout) slot(R.id.bannerContainer)).getChildAt(0) instanceof BannerView);
    }

    @Test
    public void nativeSlotsShowHeadlineBodyAndButton() {
        for (int layout = 1; layout <= 3; layout++) {
            // Resets the native request time to 0, so every loop pass is outside the gap.
            AdPrefs.putLong("nativeAdsLoadTime", 0L);
            ads.showNative(section, container, layout);
            idle();
            assertEquals(View.VISIBLE, section.getVisibility());
            assertEquals(View.VISIBLE, slot(R.id.lytAdsNativeView).getVisibility());
            assertEquals(View.GONE, slot(R.id.lytShimmerView).getVisibility());
            // These are the test ad's fixed texts, the same for all three layouts.
            assertEquals("Test Ad", ((TextView) slot(R.id.ad_headline)).getText().toString());
            assertEquals("A plain ad from the ad stand-in.", ((TextView) slot(R.id.ad_body)).getText().toString());
            assertEquals("Open", ((TextView) slot(R.id.ad_call_to_action)).getText().toString());
        }
        // The native gap works like the banner one.
        ads.showNative(section, container, 1);
        // No idle is needed: the gap check hides the section at once.
        assertEquals(View.GONE, section.getVisibility());
    }

    @Test
    public void failedLoadsHideSlots() {
        // Makes every ad load report failure.
        AdsTestSwitch.failLoads = true;
        ads.showBanner(section, container);
        idle();
        assertEquals(View.GONE, section.getVisibility());
        // Shown again, so the native check proves that it hides the section itself.
        section.setVisibility(View.VISIBLE);
        ads.showNative(section, container, 2);
        idle();
        assertEquals(View.GONE, section.getVisibility());
    }

    @Test
    public void interstitialShowsThenFlowGoesOn() {
        ads.showInterstitial(activity, Boolean.TRUE, flow);
        // Passing TRUE for showLoading puts up the loading dialog before the ad.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Lets the ad show and be dismissed, after which finish hides the dialog and resumes the
        // flow once.
        idle();
        assertEquals(1, finished);
        assertFalse(RemoteConfig.isAdShowing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The pending callback is cleared, so a later dismissal cannot resume this flow again.
        assertEquals(null, RemoteConfig.myInterCallback);

        // Gap not passed: the flow goes on at once.
        ads.showInterstitial(activity, Boolean.TRUE, flow);
        assertEquals(2, finished);

        // The load fails: the flow goes on once it is reported.
        backdate("interAdsLoadTime", 30001);
        AdsTestSwitch.failLoads = true;
        ads.showInterstitial(activity, Boolean.TRUE, flow);
        idle();
        assertEquals(3, finished);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Ads off: at once.
        backdate("interAdsLoadTime", 30001);
        RemoteConfig.enableInterstitial = "1";
        ads.showInterstitial(activity, Boolean.TRUE, flow);
        assertEquals(4, finished);
    }

    @Test
    public void preloadedInterstitialIsShownFromCache() {
        ads.loadInterstitial();
        idle();
        // The preloaded ad is cached in interLoader.
        assertNotNull(RemoteConfig.interLoader);
        backdate("interAdsLoadTime", 30001);
        // FALSE skips the loading dialog.
        ads.showInterstitial(activity, Boolean.FALSE, flow);
        // The show runs on the looper, so the flow has not resumed yet.
        assertEquals(0, finished);
        idle();
        assertEquals(1, finished);
        // The cached ad is used once and then dropped.
        assertEquals(null, RemoteConfig.interLoader);
    }

    @Test
    public void cachedBannerIsUsedOnlyWithinAnHour() {
        ads.loadBanner();
        idle();
        BannerView fresh = ads.bannerAd;
        assertNotNull(fresh);
        backdate("bannerAdsLoadTime", 30001);
        ads.showBanner(section, container);
        // The cached banner is placed straight away, with no idle and no new request.
        assertSame(fresh, ((FrameLayout) slot(R.id.bannerContainer)).getChildAt(0));
        // Using the cached banner empties the cache.
        assertEquals(null, ads.bannerAd);

        ads.loadBanner();
        idle();
        BannerView old = ads.bannerAd;
        // Moves the cached banner's load time back by just over an hour (3600000 ms), so it is too
        // old to reuse.
        RemoteConfig.bannerLoadTime -= 3600001;
        backdate("bannerAdsLoadTime", 30001);
        ads.showBanner(section, container);
        idle();
        View shown = ((FrameLayout) slot(R.id.bannerContainer)).getChildAt(0);
        assertTrue(shown instanceof BannerView);
        // A fresh banner is loaded in place of the stale one.
        assertNotSame(old, shown);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-420dpi")
    public void bannerSizeFollowsWidthBands() {
        // At 420dpi (scale 2.625), 1080 px is 1080 / 2.625 = 411.4, read as 411 dp.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setWidth(1080);
        BannerSize size = RemoteConfig.getBannerSize();
        assertEquals(411, size.width);
        assertEquals(64, size.height);
        assertTrue(size.adaptive);

        // Each row is width dp, height dp, expected banner height. The last row keeps width 411 on
        // a 300 dp tall screen and expects 50.
        int[][] bands = {{480, 891, 68}, {600, 891, 77}, {640, 891, 81}, {800, 891, 90}, {411, 300, 50}};
        for (int[] band : bands) {
            RuntimeEnvironment.setQualifiers("w" + band[0] + "dp-h" + band[1] + "dp");
            size = RemoteConfig.getBannerSize();
            assertEquals(band[0], size.width);
            assertEquals(band[2], size.height);
        }
    }

    @Test
    public void consentAndAdsStartOncePerProcess() {
        // "0" turns the app-open ad on, so consent leads to an app-open show first.
        RemoteConfig.enableAppOpen = "0";
        activity.adsInitListener = () -> activity.ready++;
        activity.showConsentForm();
        idle();
        // The app-open ad was shown and dismissed; the start ran once though consent asked twice.
        assertEquals(1, activity.ready);
        // Kept to check that a second screen reuses this same manager.
        AdsConsentManager consent = AdsConsentManager.instance;
        assertTrue(AdsSettingsManager.getInstance().initialized);

        AdsScreen next = Robolectric.buildActivity(AdsScreen.class).setup().get();
        next.adsInitListener = () -> next.ready++;
        // Even with every load failing, the second screen's listener is still called once.
        AdsTestSwitch.failLoads = true;
        next.showConsentForm();
        idle();
        assertEquals(1, next.ready);
        assertSame(consent, AdsConsentManager.instance);
        // The first screen's listener is not called again.
        assertEquals(1, activity.ready);
    }
}
