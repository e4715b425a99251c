/*
 * Base activity that draws content under a transparent status bar and then drives ad setup. getAds
 * checks connectivity, loadAdsConfig copies a JSON config cached in preferences into
 * RemoteConfig's static fields, showConsentForm requests consent, and initializeMobileAds starts
 * the mobile ads settings manager once consent allows requests. When initialization reports back,
 * onMobileAdsInitialized either loads an app-open ad or signals adsInitListener and preloads
 * formats. For the ads, preload and per-format flags, "0" is the value that turns the feature on.
 * State is shared through RemoteConfig statics, the AdsConsentManager and AdsSettingsManager
 * singletons, and this activity's listener, loader and consent fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdsBaseActivity extends ToolbarActivity {
    /**
     * Set by getAds and read by onMobileAdsInitialized when app-open is off, so getAds must run
     * before initialization reports back.
     */
    AdsInitListener adsInitListener;
    /**
     * Holds the app-open loader created in onMobileAdsInitialized, and stays null when ads or
     * app-open ads are disabled.
     */
    AppOpenAdLoader appOpenAdLoader;
    /**
     * Lets initializeMobileAds run at most once per activity instance, even though showConsentForm
     * and onConsentUpdated can both call it.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Set by showConsentForm before the consent request is sent, and onConsentUpdated dereferences
     * it, so that order must hold.
     */
    private AdsConsentManager adsConsentManager;

    /**
     * Called by getAds instead of loading the ad config when no connected network is found.
     */
    public abstract void networkDialog();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final boolean applyDarkTheme = ThemeHelper.isDarkTheme(1, 1);

        // Drawing system bar backgrounds together with the stable and fullscreen layout flags lets
        // the window paint its own status bar color while content extends beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The translucent-status flag is cleared because setStatusBarColor has no effect while it
        // is set.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attrs);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Below API 30, light status icons use the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR visibility
        // bit. A dark theme clears the bit and a light theme sets it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (applyDarkTheme) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            // From API 30 the same light or dark icon choice goes through the
            // WindowInsetsController instead of the deprecated visibility bits.
            WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
            if (applyDarkTheme) {
                SystemBarsHelper.clearLightStatusBars(insetsController);
            } else {
                SystemBarsHelper.setLightStatusBars(insetsController);
            }
        }
    }

    /**
     * Loads each format whose flag is "0", but only when both the global ads flag and the preload
     * flag are "0". For example, enableAds "0" with enablePreload "1" returns before loading
     * anything.
     */
    public void preloadAds() {
        if (!RemoteConfig.enableAds.equals("0") || !RemoteConfig.enablePreload.equals("0"))
            return;

        if (RemoteConfig.enableInterstitial.equals("0")) {
            RemoteConfig.getInstance(this).loadInterstitial();
        }
        if (RemoteConfig.enableNative.equals("0")) {
            RemoteConfig.getInstance(this).loadNative();
        }
        if (RemoteConfig.enableBanner.equals("0")) {
            RemoteConfig.getInstance(this).loadBanner();
        }
    }

    public void getAds(Activity activity, AdsInitListener adsInitListener) {
        this.adsInitListener = adsInitListener;

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // disconnected here.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (!isConnected) {
            networkDialog();
        } else {
            loadAdsConfig();
        }
    }

    /**
     * Static entry point that delegates to loadAdsConfig on the given activity.
     */
    public static void requestAdsConfig(AdsBaseActivity activity) {
        activity.loadAdsConfig();
    }

    /**
     * Reads the cached "AdsData" JSON and copies each value into RemoteConfig. With no cached
     * data, parsing is skipped, the listener still completes and RemoteConfig keeps its current
     * values.
     */
    public final void loadAdsConfig() {
        RemoteConfig.getInstance(this);
        AdsStepCallback listener = new AdsStepCallback(this, 1);
        try {
            String adsData = AdPrefs.preferences.getString("AdsData", null);
            if (adsData != null) {
                // A missing or mistyped key throws JSONException, which stops parsing at that key.
                // Fields read before it keep their new values, later ones keep their old ones, and
                // the listener still reports completion.
                try {
                    JSONObject object = new JSONObject(adsData);
                    object.getString("packageName");
                    RemoteConfig.enablePreload = object.getString("enable_preload");
                    RemoteConfig.enableAppOpen = object.getString("enable_appopen");
                    RemoteConfig.enableNative = object.getString("enable_native");
                    RemoteConfig.enableBanner = object.getString("enable_banner");
                    RemoteConfig.enableInterstitial = object.getString("enable_interstitial");
                    RemoteConfig.enableRewardVideo = object.getString("enable_rewardvideo");
                    String rewardInterstitialAdUnit;
                    // Any enable_testads value other than "0" replaces every configured ad unit
                    // with the fixed IDs below.
                    if (object.getString("enable_testads").equals("0")) {
                        RemoteConfig.appOpenAdUnit = object.getString("admob_appopen");
                        RemoteConfig.bannerAdUnit = object.getString("admob_banner");
                        RemoteConfig.interstitialAdUnit = object.getString("admob_interstitial");
                        RemoteConfig.nativeAdUnit = object.getString("admob_nativeadvanced");
                        RemoteConfig.rewardVideoAdUnit = object.getString("admob_reward_video");
                        rewardInterstitialAdUnit = object.getString("admob_reward_interstitial");
                    } else {
                        RemoteConfig.appOpenAdUnit = "ca-app-pub-3940256099942544/9257395921";
                        RemoteConfig.bannerAdUnit = "ca-app-pub-3940256099942544/9214589741";
                        RemoteConfig.interstitialAdUnit = "ca-app-pub-3940256099942544/1033173712";
                        RemoteConfig.nativeAdUnit = "ca-app-pub-3940256099942544/2247696110";
                        RemoteConfig.rewardVideoAdUnit = "ca-app-pub-3940256099942544/5224354917";
                        rewardInterstitialAdUnit = "ca-app-pub-3940256099942544/5354046379";
                    }
                    RemoteConfig.rewardInterstitialAdUnit = rewardInterstitialAdUnit;
                    RemoteConfig.progressTime = object.getString("progress_time");
                    // Gap values are scaled by 10000, so a banner_time_gap of 3 is stored as
                    // 30000.
                    RemoteConfig.bannerTimeGap = object.getInt("banner_time_gap") * 10000;
                    RemoteConfig.interTimeGap = object.getInt("inter_time_gap") * 10000;
                    RemoteConfig.nativeTimeGap = object.getInt("native_time_gap") * 10000;
                    RemoteConfig.appStore = object.getString("app_store");
                    RemoteConfig.privacyPolicy = object.getString("privacy_policy");
                    RemoteConfig.helpMessage = object.getString("help_message");
                    RemoteConfig.dataFile = object.getString("dataFile");
                    object.getString("wallpaperstr");
                    RemoteConfig.wallAdsEnabled = object.getString("enable_wallAds");
                    RemoteConfig.failedAdsShow = object.getInt("failed_adsshow");
                    RemoteConfig.catEnabled = object.getInt("enable_cat");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Only exceptions other than JSONException skip this call and report onError instead.
            listener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * Sends a consent info update request. If the consent state already allows ad requests, it
     * initializes ads right away without waiting for the update.
     */
    public void showConsentForm() {
        Context appCtx = getApplicationContext();
        // The consent manager is a lazily created singleton built on the application context and
        // shared across activities.
        if (AdsConsentManager.instance == null) {
            AdsConsentManager.instance = new AdsConsentManager(appCtx);
        }

        ConsentListener adConsentCallback = new ConsentListener(24, this);
        AdsConsentManager consentManager = AdsConsentManager.instance;
        this.adsConsentManager = consentManager;

        DebugSettings debugSettings = new DebugSettingsBuilder(this).build();
        RequestParamsBuilder paramsBuilder = new RequestParamsBuilder(10, null);
        paramsBuilder.debugSettings = debugSettings;
        ConsentRequestParams requestParams = new ConsentRequestParams(paramsBuilder);
        ConsentUpdateListener onConsentInfoUpdatedListener = new ConsentUpdateListener(this, 10, adConsentCallback);
        ConsentListener onConsentFormDismissedListener =
                new ConsentListener(23, adConsentCallback);

        consentManager.consentInformation.requestConsentUpdate(
                this,
                requestParams,
                onConsentInfoUpdatedListener,
                onConsentFormDismissedListener);

        // Checked immediately after sending the request, so ads can start before the update
        // finishes. If the update later allows requests too, the one-shot flag in
        // initializeMobileAds makes the second call return early.
        if (adsConsentManager.consentInformation.canRequestAds()) {
            initializeMobileAds();
        }
    }

    /**
     * Logs any consent error under the tag "LOG_TAG" and still initializes ads when requests are
     * allowed, so an error alone does not block ads.
     */
    public static void onConsentUpdated(
            AdsBaseActivity ctx,
            ConsentError consentError) {
        if (consentError != null) {
            String msg = String.format("%s: %s", consentError.errorCode, consentError.message);
            Log.w("LOG_TAG", msg);
        }

        if (ctx.adsConsentManager.consentInformation.canRequestAds()) {
            ctx.initializeMobileAds();
        }
    }

    /**
     * With ads and app-open enabled, it loads an app-open ad, or calls the step callback's
     * onComplete directly when the loader cannot load. Otherwise it notifies adsInitListener and
     * preloads formats. An exception in the app-open path is only printed.
     */
    public static void onMobileAdsInitialized(AdsBaseActivity activity) {
        if (RemoteConfig.enableAds.equals("0") && RemoteConfig.enableAppOpen.equals("0")) {
            AppOpenAdLoader loader = new AppOpenAdLoader(activity);
            activity.appOpenAdLoader = loader;

            AdsStepCallback appOpenCallback = new AdsStepCallback(activity, 0);

            try {
                if (AppOpenAdLoader.canLoad(AppOpenAdLoader.context)) {
                    loader.loadCallback = new AppOpenLoadCallback(appOpenCallback);
                    AdLoadRequest request = new AdLoadRequest(new AdRequestBuilder());

                    AppOpenAdRequests.load(AppOpenAdLoader.context, RemoteConfig.appOpenAdUnit, request, loader.loadCallback);
                } else {
                    appOpenCallback.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.adsInitListener.onAdsReady();
            activity.preloadAds();
        }
    }

    /**
     * Guarded twice. The AtomicBoolean allows one call per activity, and the settings manager's
     * lock lets only the first caller start initialization. Later callers either queue their
     * listener or, once initialization is done, get onMobileAdsInitialized immediately.
     */
    public final void initializeMobileAds() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        MobileAdsInitListener cb = new MobileAdsInitListener(this);
        AdsSettingsManager instance = AdsSettingsManager.getInstance();
        synchronized (instance.lock) {
            if (instance.initializing) {
                instance.listeners.add(cb);
                return;
            }
            if (instance.initialized) {
                instance.getInitializationStatus();
                // Runs while instance.lock is still held.
                onMobileAdsInitialized(this);
                return;
            }
            // First caller starts the initialization; the setup below runs outside this lock
            instance.initializing = true;
            instance.listeners.add(cb);
        }

        synchronized (instance.settingsLock) {
            try {
                instance.ensureSettingsService(this);
                instance.settingsService.setInitializationCallback(new InitializationCallback(instance));
                instance.settingsService.setAdapterCreator(new AdapterCreator());
                // Request settings are pushed only when at least one tag differs from -1. A
                // RemoteException here is logged at error level and setup continues.
                if (instance.requestSettings.childDirectedTag != -1 || instance.requestSettings.underAgeTag != -1) {
                    try {
                        instance.settingsService.setRequestSettings(new RequestSettingsParcel(instance.requestSettings));
                    } catch (RemoteException ignored) {
                        AdsLog.log(Log.ERROR);
                    }
                }
            } catch (RemoteException e) {
                // A failure while preparing the service is logged, but flag setup and the
                // initialization dispatch below still run.
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }

            AdsFlags.initialize(this);

            // Both thread options also need backgroundInitFlag, and the background executor wins
            // when both thread flags are on. With neither, the work runs synchronously on this
            // thread, still inside settingsLock.
            if ((Boolean) ThreadingFlags.initOnBackground.get()
                    && (Boolean) FlagRegistry.instance.reader.get(AdsFlags.backgroundInitFlag)) {
                AdsLog.info("Initializing on bg thread");
                AdsExecutors.background.execute(
                        new InitializationTask(instance, this, 0));
            } else if ((Boolean) ThreadingFlags.initOnLightweightThread.get()
                    && (Boolean) FlagRegistry.instance.reader.get(AdsFlags.backgroundInitFlag)) {
                AdsExecutors.lightweight.execute(
                        new InitializationTask(instance, this, 1));
            } else {
                AdsLog.info("Initializing on calling thread");
                instance.initializeOnCurrentThread(this);
            }
        }
    }
}
