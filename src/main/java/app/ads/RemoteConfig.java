/*
 * Keeps the app's ad settings in static fields and uses them to load and show banner, interstitial
 * and native ads through the mobile ads SDK's view and loader classes. getInstance has to run
 * before anything else: it stores the current activity, which the network check, banner sizing and
 * every loader read, and on its first call it fills the settings from a JSON string saved in
 * AdPrefs. Each show method follows the same steps. It checks the enable flags and the network,
 * then a per-type time gap measured from a timestamp saved in AdPrefs. It then reuses a cached ad
 * younger than one hour, requests a fresh one, or hides the section. After a show, a preload
 * refills the cache when enablePreload is "0".
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixrolia.unicornwallpaper.R;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public final class RemoteConfig {
    /**
     * These flags count as on when they hold "0": every canShow check compares enableAds and the
     * per-type flag to "0", so the defaults leave ads enabled until stored settings change them.
     * The ad unit ids also default to "0" until getInstance replaces them, and progressTime is
     * later parsed as a millisecond delay.
     */
    public static String enablePreload = "0", helpMessage = "", enableAppOpen = "0", enableNative = "0", enableBanner = "0", enableInterstitial = "0", enableRewardVideo = "0", enableRewardAd = "0", enableAds = "0", rewardVideoAdUnit = "0",
            progressTime = "0", nativeAdUnit = "0", interstitialAdUnit = "0", bannerAdUnit = "0", rewardInterstitialAdUnit = "0", appOpenAdUnit = "0", appStore = "0", privacyPolicy = "0", enableWallpaperAd = "0", dataFile = "", wallAdsEnabled = "1";

    /**
     * The three gaps hold the configured value times 10000 and are compared with millisecond
     * differences. failedAdsShow decides whether a show call without a cached ad may request a
     * fresh one (only when it is 0).
     */
    public static int bannerTimeGap, interTimeGap, nativeTimeGap, failedAdsShow, catEnabled = 1;
    public static boolean isAdShowing;
    /**
     * Every constructor and getInstance call replaces this. isNetworkConnected, getBannerSize and
     * the loaders dereference it, so calling them before any instance exists throws a
     * NullPointerException.
     */
    public static Activity activity;
    public static RemoteConfig remoteConfig;
    /**
     * Set to null before each banner load and again after a cached banner has been shown, so one
     * cached banner is attached at most once.
     */
    public BannerView bannerAd;
    /**
     * Cached interstitial. showInterstitial drops it when interLoadTime is an hour or more old.
     */
    public static InterstitialLoader interLoader;
    /**
     * Wall-clock milliseconds, compared with new Date().getTime() to decide whether a cached ad of
     * each type is still under one hour old.
     */
    public static long interLoadTime, bannerLoadTime, nativeLoadTime;
    public NativeAdHolder nativeAd;
    public static AdCallback pendingRewardCallback;
    public static AdPrefs prefs;
    /**
     * The callback of the interstitial request in progress. clearPendingCallback finishes and
     * clears it.
     */
    public static AdCallback2 myInterCallback;

    /**
     * Only records the activity. getInstance is the path that also creates the prefs and loads the
     * stored settings.
     */
    public RemoteConfig(Activity currentActivity) {
        activity = currentActivity;
    }

    /**
     * Returns true only when a network is connected and both enableAds and enableBanner are "0".
     * For example, with enableBanner "1" it returns false even when online. The network is checked
     * first, so activity must already be set.
     */
    public static boolean canShowBanner() {
        if (isNetworkConnected()) return enableAds.equals("0") && enableBanner.equals("0");
        return false;
    }

    /**
     * Same rule as canShowBanner, with enableInterstitial as the per-type flag.
     */
    public static boolean canShowInterstitial() {
        if (isNetworkConnected()) return enableAds.equals("0") && enableInterstitial.equals("0");
        return false;
    }

    /**
     * Same rule as canShowBanner, with enableNative as the per-type flag.
     */
    public static boolean canShowNative() {
        if (isNetworkConnected()) return enableAds.equals("0") && enableNative.equals("0");
        return false;
    }

    public static boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as offline, like a network that is present but not connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * INVISIBLE keeps the section's space in the parent and GONE collapses it. Every call in this
     * class passes false, so hidden sections collapse.
     */
    public static void hideLayout(FrameLayout layout, boolean keepSpace) {
        layout.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
    }

    /**
     * The listener is cast to RewardCallback, so a pendingRewardCallback with any other listener
     * type throws here. Clearing it means the toast is shown once per pending reward.
     */
    public static void showRewardFailedToast() {
        AdCallback adCallback = pendingRewardCallback;
        if (adCallback != null) {
            RewardCallback rewardCallback = (RewardCallback) adCallback.listener;
            Toast.makeText(rewardCallback.activity, rewardCallback.activity.getResources().getString(R.string.failed_reward) + "", Toast.LENGTH_SHORT).show();
            pendingRewardCallback = null;
        }
    }

    /**
     * Because the field is cleared after onAdFinished runs, a stored callback is finished at most
     * once, and a second call with nothing stored does nothing.
     */
    public static void clearPendingCallback() {
        if (myInterCallback != null) {
            myInterCallback.onAdFinished();
            myInterCallback = null;
        }
    }

    /**
     * Builds an adaptive banner size from the screen width in dp. The height is picked by width
     * bracket, capped at the smaller of 90 and 15% of the screen height, and never goes below 50.
     * For example, a 360x640 dp screen falls in the lowest bracket: round(360/320*50) is 56, the
     * cap is min(90, 96) = 90, and the result is 360x56.
     */
    public static BannerSize getBannerSize() {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // The cast truncates, so 1080 px at density 3.0 gives 360 dp, and 1081 px also gives 360.
        int widthDp = (int) (displayMetrics.widthPixels / density);
        BannerSize adSize = BannerSize.STANDARD;
        Context context = activity;
        int screenHeightDp;
        DisplayMetrics appMetrics;
        // The height comes from the application context's resources when an application context
        // exists, and from the activity otherwise. A missing context, resources, metrics or
        // configuration sets the -1 marker used below. Unlike the width, the height is rounded.
        if (context == null || (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources() == null || (appMetrics = (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources().getDisplayMetrics()) == null || (context.getApplicationContext() != null ? context.getApplicationContext() : context).getResources().getConfiguration() == null) {
            screenHeightDp = -1;
        } else {
            screenHeightDp = Math.round(appMetrics.heightPixels / appMetrics.density);
        }

        if (screenHeightDp == -1) {
            // INVALID is returned in this case, but it still gets the adaptive flag set below.
            adSize = BannerSize.INVALID;
        } else {
            // Cap example: a 500 dp tall screen gives round(75) = 75, so the cap is 75. Screens
            // 600 dp or taller are capped at 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int height;
            if (widthDp > 655) {
                // For widths above 655 the height scales with 728x90. A 700 dp width gives
                // round(700/728*90) = 87.
                height = Math.round((widthDp / 728f) * 90);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round((widthDp / 468f) * 60);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                height = Math.round((widthDp / 320f) * 50);
            }
            // The floor of 50 is applied last, so it beats a smaller cap. A 300 dp tall screen has
            // a cap of 45, yet the height comes out as 50.
            adSize = new BannerSize(widthDp, Math.max(Math.min(height, maxHeight), 50));
        }
        adSize.adaptive = true;
        return adSize;
    }

    /**
     * The activity is replaced on every call, but the settings are parsed only when the singleton
     * is first created. If no "AdsData" string is stored, every field keeps its default.
     */
    public static RemoteConfig getInstance(Activity currentActivity) {
        activity = currentActivity;
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig(activity);
            prefs = new AdPrefs(activity);
            try {
                String adsData = AdPrefs.preferences.getString("AdsData", null);
                if (adsData != null) {
                    try {
                        // Keys are read in order, and a missing key or wrong type throws
                        // JSONException. Fields assigned before the failing key keep their new
                        // values, and the rest keep their defaults.
                        JSONObject json = new JSONObject(adsData);
                        // The value is not kept, but a missing "packageName" key throws here, so
                        // none of the fields below get set.
                        json.getString("packageName");
                        enablePreload = json.getString("enable_preload");
                        enableAppOpen = json.getString("enable_appopen");
                        enableNative = json.getString("enable_native");
                        enableBanner = json.getString("enable_banner");
                        enableInterstitial = json.getString("enable_interstitial");
                        enableRewardVideo = json.getString("enable_rewardvideo");
                        // Only "0" uses the configured unit ids. Any other value switches every
                        // format to the fixed ids in the else branch.
                        if (json.getString("enable_testads").equals("0")) {
                            appOpenAdUnit = json.getString("admob_appopen");
                            bannerAdUnit = json.getString("admob_banner");
                            interstitialAdUnit = json.getString("admob_interstitial");
                            nativeAdUnit = json.getString("admob_nativeadvanced");
                            rewardVideoAdUnit = json.getString("admob_reward_video");
                            rewardInterstitialAdUnit = json.getString("admob_reward_interstitial");
                        } else {
                            // Test ad units
                            appOpenAdUnit = "ca-app-pub-3940256099942544/9257395921";
                            bannerAdUnit = "ca-app-pub-3940256099942544/9214589741";
                            interstitialAdUnit = "ca-app-pub-3940256099942544/1033173712";
                            nativeAdUnit = "ca-app-pub-3940256099942544/2247696110";
                            rewardVideoAdUnit = "ca-app-pub-3940256099942544/5224354917";
                            rewardInterstitialAdUnit = "ca-app-pub-3940256099942544/5354046379";
                        }
                        progressTime = json.getString("progress_time");
                        // A configured banner_time_gap of 3 becomes 30000, and the show methods
                        // compare that with millisecond differences, giving a 30-second gap.
                        bannerTimeGap = json.getInt("banner_time_gap") * 10000;
                        interTimeGap = json.getInt("inter_time_gap") * 10000;
                        nativeTimeGap = json.getInt("native_time_gap") * 10000;
                        appStore = json.getString("app_store");
                        privacyPolicy = json.getString("privacy_policy");
                        helpMessage = json.getString("help_message");
                        dataFile = json.getString("dataFile");
                        json.getString("wallpaperstr");
                        wallAdsEnabled = json.getString("enable_wallAds");
                        // failed_adsshow and enable_cat are read with getInt, so a non-numeric
                        // value throws and stops the parse at this point.
                        failedAdsShow = json.getInt("failed_adsshow");
                        catEnabled = json.getInt("enable_cat");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return remoteConfig;
    }

    /**
     * Preloads a banner for later reuse. It clears the cached banner and stamps the banner load
     * time before requesting. The loaded result is handled by CallbackListener, which is given
     * this instance, the code 2 and the view.
     */
    public final void loadBanner() {
        if (canShowBanner()) {
            bannerAd = null;
            // The stamp is written before the load starts, so a showBanner call within
            // bannerTimeGap of a preload hides its section instead of making another request.
            AdPrefs.putLong("bannerAdsLoadTime", System.currentTimeMillis());
            BaseBannerView adView = new BannerView(activity);
            adView.setAdUnitId(bannerAdUnit);
            adView.setAdSize(getBannerSize());
            AdRequestParams adRequest = new AdRequestParams(new AdRequestBuilder());
            adView.setAdListener(new CallbackListener(this, 2, adView));
            adView.loadAd(adRequest);
        }
    }

    /**
     * Attaches the cached banner, if there is one, into the inflated container and reveals the
     * section. With no cached banner, it only starts a preload when banners are allowed and
     * enablePreload is "0".
     */
    public final void showBannerFromCache(FrameLayout section, LinearLayout bannerView, FrameLayout bannerContainer, LinearLayout shimmerView) {
        BannerView cachedBanner = bannerAd;
        if (cachedBanner != null) {
            bannerContainer.addView(cachedBanner);
            // View.GONE hides the shimmer placeholder once a real banner is in place.
            shimmerView.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            section.setVisibility(View.VISIBLE);
        }
        if (canShowBanner() && enablePreload.equals("0")) {
            loadBanner();
        }
    }

    /**
     * section is the outer section that gets hidden or shown, and container receives the
     * inflated banner layout. A null container throws at addView, which ends in the catch and
     * hides the section.
     */
    public final void showBanner(FrameLayout section, FrameLayout container) {
        // Same test as canShowBanner, written out so a failing check can hide the section before
        // anything is inflated.
        if (!isNetworkConnected() || !enableAds.equals("0") || !enableBanner.equals("0")) {
            hideLayout(section, false);
            return;
        }
        if (container != null) {
            container.removeAllViews();
        }
        // A stored 0 means no request has been stamped yet. Otherwise, a request within the gap
        // hides the section. For example, with a 30000 gap and a stamp 20000 ms old, the section
        // is hidden.
        long lastRequestTime = AdPrefs.preferences.getLong("bannerAdsLoadTime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (lastRequestTime != 0 && currentTimeMillis - lastRequestTime <= bannerTimeGap) {
            hideLayout(section, false);
            return;
        }
        try {
            // The layout is inflated without a parent, which is why its layout params are set by
            // hand on the next line.
            LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.wc_ads_banner, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout bannerView = layout.findViewById(R.id.lytAdsBannerView);
            FrameLayout bannerContainer = layout.findViewById(R.id.bannerContainer);
            LinearLayout shimmerView = layout.findViewById(R.id.lytShimmerView);
            // The inflated layout is added before the cache decision, so its shimmer placeholder
            // shows while a fresh banner loads.
            container.addView(layout);
            // A cached banner is only reused within one hour
            boolean useCached = bannerAd != null && new Date().getTime() - bannerLoadTime < DateUtils.HOUR_IN_MILLIS;
            if (!useCached) {
                bannerAd = null;
            }
            if (useCached) {
                showBannerFromCache(section, bannerView, bannerContainer, shimmerView);
                // Cleared after use so the same banner view is never attached to a second
                // container.
                bannerAd = null;
            } else if (failedAdsShow == 0) {
                AdPrefs.putLong("bannerAdsLoadTime", System.currentTimeMillis());
                BannerView adView = new BannerView(activity);
                adView.setAdUnitId(bannerAdUnit);
                adView.setAdSize(getBannerSize());
                AdRequestParams adRequest = new AdRequestParams(new AdRequestBuilder());
                adView.setAdListener(new BannerLoadListener(this, section, adView, bannerView, bannerContainer, shimmerView));
                adView.loadAd(adRequest);
            } else {
                // With no cached banner and fresh requests disabled, the section collapses now,
                // and a preload may fill the cache for the next call.
                hideLayout(section, false);
                if (canShowBanner() && enablePreload.equals("0")) {
                    loadBanner();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLayout(section, false);
        }
    }

    /**
     * Preloads an interstitial. It stamps "interAdsLoadTime", the same key showInterstitial checks
     * against interTimeGap, and passes the result to InterLoadCallback.
     */
    public final void loadInterstitial() {
        if (canShowInterstitial()) {
            AdRequestParams adRequest = new AdRequestParams(new AdRequestBuilder());
            AdPrefs.putLong("interAdsLoadTime", System.currentTimeMillis());
            InterstitialLoader.load(activity, interstitialAdUnit, adRequest, new InterLoadCallback(this));
        }
    }

    /**
     * Every give-up path in this method ends in clearPendingCallback so the caller's flow
     * continues. showLoading must be non-null because it is unboxed.
     */
    public final void showInterstitial(Context context, Boolean showLoading, AdCallback2 callback) {
        // The callback is stored before any check, so the final clearPendingCallback can finish it
        // when ads are off or the gap has not passed.
        myInterCallback = callback;
        if (canShowInterstitial()) {
            long lastRequestTime = AdPrefs.preferences.getLong("interAdsLoadTime", 0L);
            long currentTimeMillis = System.currentTimeMillis();
            // Unlike the banner and native checks, this branch goes ahead only when no request was
            // stamped or more than interTimeGap ms have passed. For example, with a 30000 gap, a
            // stamp 31000 ms old goes ahead.
            if (lastRequestTime == 0 || currentTimeMillis - lastRequestTime > interTimeGap) {
                try {
                    myInterCallback = callback;
                    long delayTime = 0L;
                    if (showLoading) {
                        // progressTime becomes the postDelayed delay in milliseconds. A
                        // non-numeric value throws NumberFormatException, which the catch below
                        // handles by hiding the loading view and finishing the callback.
                        delayTime = Long.parseLong(progressTime);
                        PathDataUtils.showLoading(context);
                    }
                    // A cached interstitial is only reused within one hour
                    boolean useCached = interLoader != null && new Date().getTime() - interLoadTime < DateUtils.HOUR_IN_MILLIS;
                    if (!useCached) {
                        interLoader = null;
                    }
                    if (useCached) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one, such as the main thread.
                        new Handler().postDelayed(new ShowInterRunnable(showLoading, 1), delayTime);
                    } else {
                        AdRequestParams adRequest = new AdRequestParams(new AdRequestBuilder());
                        AdPrefs.putLong("interAdsLoadTime", System.currentTimeMillis());
                        // A fresh load stamps the load time, and InterShowCallback receives
                        // showLoading along with this instance.
                        InterstitialLoader.load(activity, interstitialAdUnit, adRequest, new InterShowCallback(this, showLoading));
                    }
                } catch (Exception e) {
                    if (showLoading) {
                        PathDataUtils.hideLoading();
                    }
                    clearPendingCallback();
                }
                // Returning here skips the final clearPendingCallback, leaving the callback
                // pending for the delayed show or the load callback.
                return;
            }
        }
        clearPendingCallback();
    }

    /**
     * layoutType 1 is the medium layout, the only one with a media view. Missing text assets hide their
     * views so the layout does not show empty fields.
     */
    public final void populateNativeAd(FrameLayout section, FrameLayout container, NativeAdView nativeAdView, int layoutType) {
        try {
            NativeAdHolder nativeAdHolder = nativeAd;
            // When the cached ad, the container or the ad view is null, control falls through to
            // hiding the section and starting a preload.
            if (nativeAdHolder != null && container != null && nativeAdView != null) {
                String advertiser = null;
                if (layoutType == 1) {
                    MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
                    nativeAdView.setMediaView(mediaView);
                    MediaView adMediaView = nativeAdView.getMediaView();
                    // A RemoteException from the source is logged and treated as no media content.
                    NativeAdSource mediaSource = ((NativeAdHolderImpl) nativeAdHolder).source;
                    NativeMediaContent mediaContent;
                    try {
                        if (mediaSource.getMediaContent() != null) {
                            mediaContent = new NativeMediaContent(mediaSource.getMediaContent());
                        } else {
                            mediaContent = null;
                        }
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        mediaContent = null;
                    }
                    adMediaView.setMediaContent(mediaContent);
                    // The media content is read a second time to reach its video controller.
                    NativeAdSource videoSource = ((NativeAdHolderImpl) nativeAdHolder).source;
                    NativeMediaContent videoContent;
                    try {
                        if (videoSource.getMediaContent() != null) {
                            videoContent = new NativeMediaContent(videoSource.getMediaContent());
                        } else {
                            videoContent = null;
                        }
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        videoContent = null;
                    }
                    AdVideoController videoController = videoContent.videoController;
                    MediaContentSource contentSource = videoContent.source;
                    try {
                        if (contentSource.getVideoController() != null) {
                            videoController.setController(contentSource.getVideoController());
                        }
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                    }
                    boolean hasVideo = true;
                    // The controller is checked under the controller's own lock. A null controller
                    // means the ad carries a static image rather than a video.
                    synchronized (videoController.lock) {
                        if (videoController.controller == null) {
                            hasVideo = false;
                        }
                    }
                    if (hasVideo) {
                        // Video lifecycle callbacks are registered only when a video controller
                        // was found.
                        videoController.setLifecycleCallbacks(new VideoCallbacks(this));
                    } else {
                        // Static image: stretch it over the media view
                        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
                // Each asset view is looked up by id, so every id here must exist in all three
                // native layouts. A missing id leaves a null view, and the later setText or
                // setVisibility call on it throws into the catch that hides the section.
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                TextView headlineView = (TextView) nativeAdView.getHeadlineView();
                NativeAdHolderImpl headlineHolder = (NativeAdHolderImpl) nativeAdHolder;
                String headline;
                try {
                    headline = headlineHolder.source.getHeadline();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    headline = null;
                }
                // The headline is set even when it is null, unlike the other assets, which hide
                // their views.
                headlineView.setText(headline);
                NativeAdHolderImpl bodyHolder = (NativeAdHolderImpl) nativeAdHolder;
                String body;
                try {
                    body = bodyHolder.source.getBody();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    body = null;
                }
                if (body == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    TextView bodyView = (TextView) nativeAdView.getBodyView();
                    NativeAdHolderImpl bodyTextHolder = (NativeAdHolderImpl) nativeAdHolder;
                    String bodyText;
                    try {
                        bodyText = bodyTextHolder.source.getBody();
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        bodyText = null;
                    }
                    bodyView.setText(bodyText);
                }
                NativeAdHolderImpl callToActionHolder = (NativeAdHolderImpl) nativeAdHolder;
                String callToAction;
                try {
                    callToAction = callToActionHolder.source.getCallToAction();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    callToAction = null;
                }
                if (callToAction == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    // The cast requires the call-to-action view in each layout to be a
                    // MaterialButton. Any other type throws ClassCastException into the catch.
                    TextView callToActionView = (MaterialButton) nativeAdView.getCallToActionView();
                    NativeAdHolderImpl callToActionTextHolder = (NativeAdHolderImpl) nativeAdHolder;
                    String callToActionText;
                    try {
                        callToActionText = callToActionTextHolder.source.getCallToAction();
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        callToActionText = null;
                    }
                    callToActionView.setText(callToActionText);
                }
                // View.GONE collapses the icon slot when the ad has no icon.
                if (((NativeAdHolderImpl) nativeAdHolder).icon == null) {
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ShapeableImageView) nativeAdView.getIconView()).setImageDrawable(((NativeAdHolderImpl) nativeAdHolder).icon.drawable);
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                NativeAdHolderImpl priceHolder = (NativeAdHolderImpl) nativeAdHolder;
                String price;
                try {
                    price = priceHolder.source.getPrice();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    price = null;
                }
                if (price == null) {
                    nativeAdView.getPriceView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.GONE);
                    TextView priceView = (TextView) nativeAdView.getPriceView();
                    NativeAdHolderImpl priceTextHolder = (NativeAdHolderImpl) nativeAdHolder;
                    String priceText;
                    try {
                        priceText = priceTextHolder.source.getPrice();
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        priceText = null;
                    }
                    priceView.setText(priceText);
                }
                NativeAdHolderImpl storeHolder = (NativeAdHolderImpl) nativeAdHolder;
                String store;
                try {
                    store = storeHolder.source.getStore();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    store = null;
                }
                if (store == null) {
                    nativeAdView.getStoreView().setVisibility(View.GONE);
                } else {
                    nativeAdView.getStoreView().setVisibility(View.GONE);
                    TextView storeView = (TextView) nativeAdView.getStoreView();
                    NativeAdHolderImpl storeTextHolder = (NativeAdHolderImpl) nativeAdHolder;
                    String storeText;
                    try {
                        storeText = storeTextHolder.source.getStore();
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        storeText = null;
                    }
                    storeView.setText(storeText);
                }
                NativeAdHolderImpl ratingHolder = (NativeAdHolderImpl) nativeAdHolder;
                Double starRating;
                try {
                    // The holder's star rating is -1.0 when no rating is present, so that value
                    // maps to null and hides the rating bar.
                    double rating = ratingHolder.source.getStarRating();
                    // -1 means the ad has no rating
                    if (rating != -1.0) {
                        starRating = rating;
                    } else {
                        starRating = null;
                    }
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    starRating = null;
                }
                if (starRating == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    RatingBar ratingBar = (RatingBar) nativeAdView.getStarRatingView();
                    NativeAdHolderImpl ratingValueHolder = (NativeAdHolderImpl) nativeAdHolder;
                    Double ratingValue;
                    try {
                        double rating = ratingValueHolder.source.getStarRating();
                        if (rating != -1.0) {
                            ratingValue = rating;
                        } else {
                            ratingValue = null;
                        }
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                        ratingValue = null;
                    }
                    // The rating is read again for the bar and unboxed. This runs only after the
                    // first read returned a real rating.
                    ratingBar.setRating(ratingValue.floatValue());
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                NativeAdHolderImpl advertiserHolder = (NativeAdHolderImpl) nativeAdHolder;
                String advertiserName;
                try {
                    advertiserName = advertiserHolder.source.getAdvertiser();
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    advertiserName = null;
                }
                if (advertiserName != null) {
                    TextView advertiserView = (TextView) nativeAdView.getAdvertiserView();
                    NativeAdHolderImpl advertiserTextHolder = (NativeAdHolderImpl) nativeAdHolder;
                    try {
                        advertiser = advertiserTextHolder.source.getAdvertiser();
                    } catch (RemoteException e) {
                        AdLog.isLoggable(Log.ERROR);
                    }
                    advertiserView.setText(advertiser);
                }
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                // The holder is bound to the view only after every asset view has been registered
                // and filled.
                nativeAdView.setNativeAd(nativeAdHolder);
                section.setVisibility(View.VISIBLE);
                // Preloads the next native ad after a successful bind. The loadNative call clears
                // nativeAd first, so the ad just shown is not reused.
                if (canShowNative() && enablePreload.equals("0")) {
                    loadNative();
                }
                return;
            }
            section.setVisibility(View.GONE);
            if (canShowNative() && enablePreload.equals("0")) {
                loadNative();
            }
        } catch (Exception e) {
            section.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Preloads a native ad. It builds a loader for nativeAdUnit, stamps "nativeAdsLoadTime", and
     * sends loaded ads to NativeAdLoadListener and failures to ErrorListener. Listener
     * registration failures are only logged, so the request can still go out without them.
     */
    public final void loadNative() {
        if (canShowNative()) {
            nativeAd = null;
            Activity activity = RemoteConfig.activity;
            // Throws if no activity has been recorded yet, before any loader state is built.
            Checks.checkNotNull(activity, "context cannot be null");
            ClientFactory clientFactory = MobileAdsHolder.instance.clientFactory;
            NativeOptions nativeOptions = new NativeOptions();
            AdLoaderCore loaderCore = new AdLoaderFactory(clientFactory, activity, nativeAdUnit, nativeOptions).create(activity, false);
            AdPrefs.putLong("nativeAdsLoadTime", System.currentTimeMillis());
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(3, this);
            try {
                loaderCore.addNativeAdListener(new NativeAdListenerWrapper(1, nativeAdLoadListener));
            } catch (RemoteException e) {
                AdLog.error("Failed to add google native ad listener", e);
            }
            ErrorListener errorListener = new ErrorListener();
            try {
                loaderCore.setAdListener(new AdListenerWrapper(errorListener));
            } catch (RemoteException e) {
                AdLog.error("Failed to set AdListener.", e);
            }
            AdLoaderWrap adLoader;
            try {
                // If building the loader fails, a fallback loader is wrapped instead, so the
                // request code below always has a loader object.
                adLoader = new AdLoaderWrap(activity, loaderCore.buildLoader());
            } catch (RemoteException e) {
                AdLog.isLoggable(Log.ERROR);
                FallbackBuilder fallbackBuilder = new FallbackBuilder();
                adLoader = new AdLoaderWrap(activity, new FallbackLoader(fallbackBuilder));
            }
            RequestOptions requestOptions = new RequestOptions();
            // Every native request from this class carries this fixed test device id.
            requestOptions.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            NativeRequest request = new NativeRequest(requestOptions);
            Context context = adLoader.context;
            Flags.init(context);
            // Loading moves to a background executor only when both the flag group and the
            // background-load flag are on. Otherwise loadAd runs on the calling thread, and a
            // RemoteException from it is only logged.
            if ((Boolean) FlagGroup.enabled.get()) {
                FlagKey flag = Flags.backgroundLoad;
                if ((Boolean) FlagStore.instance.reader.get(flag)) {
                    AdExecutors.background.execute(new LoadTask(adLoader, request, 17));
                    return;
                }
            }
            try {
                adLoader.loader.loadAd(RequestMapper.toParcel(context, request));
            } catch (RemoteException e) {
                AdLog.isLoggable(Log.ERROR);
            }
        }
    }

    /**
     * layoutType selects the layout: 1 is medium, 2 is small and 3 is banner. Any other value
     * leaves the layout null, and the resulting exception ends in the catch, which hides the
     * section.
     */
    public final void showNative(FrameLayout section, FrameLayout container, int layoutType) {
        // The stored gap stamp is shared with loadNative, so a preload within nativeTimeGap also
        // makes the next showNative call hide its section.
        if (!canShowNative()) {
            section.setVisibility(View.GONE);
            return;
        }
        if (container != null) {
            container.removeAllViews();
        }
        long lastRequestTime = AdPrefs.preferences.getLong("nativeAdsLoadTime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // As with banners, a stamp within the gap hides the section. For example, a 30000 gap and
        // a stamp 10000 ms old means no ad is shown.
        if (lastRequestTime != 0 && currentTimeMillis - lastRequestTime <= nativeTimeGap) {
            section.setVisibility(View.GONE);
            return;
        }
        try {
            // Each layout is inflated with container as the parent for its layout params but
            // without attaching it. It is added explicitly once its views are found.
            LinearLayout layout = layoutType == 1 ? (LinearLayout) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_medium, container, false) : layoutType == 2 ? (LinearLayout) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_small, container, false) : layoutType == 3 ? (LinearLayout) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_banner, container, false) : null;
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout nativeView = layout.findViewById(R.id.lytAdsNativeView);
            LinearLayout shimmerView = layout.findViewById(R.id.lytShimmerView);
            NativeAdView nativeAdView = layout.findViewById(R.id.nativeContainer);
            container.addView(layout);
            // A cached native ad is only reused within one hour
            boolean useCached = nativeAd != null && new Date().getTime() - nativeLoadTime < DateUtils.HOUR_IN_MILLIS;
            if (!useCached) {
                nativeAd = null;
            }
            if (useCached) {
                // populateNativeAd also starts the next preload when allowed. The cache is then
                // cleared, so each cached native ad is shown once.
                populateNativeAd(section, container, nativeAdView, layoutType);
                // View.GONE hides the shimmer placeholder once the cached ad is bound.
                shimmerView.setVisibility(View.GONE);
                nativeView.setVisibility(View.VISIBLE);
                section.setVisibility(View.VISIBLE);
                nativeAd = null;
            } else if (failedAdsShow == 0) {
                AdPrefs.putLong("nativeAdsLoadTime", System.currentTimeMillis());
                Activity currentActivity = activity;
                Checks.checkNotNull(currentActivity, "context cannot be null");
                ClientFactory clientFactory = MobileAdsHolder.instance.clientFactory;
                NativeOptions nativeOptions = new NativeOptions();
                // The loader is built the same way as in loadNative, but with listeners that bind
                // the result straight into the views just inflated.
                AdLoaderCore loaderCore = new AdLoaderFactory(clientFactory, currentActivity, nativeAdUnit, nativeOptions).create(currentActivity, false);
                NativeShowListener nativeShowListener = new NativeShowListener(this, section, container, nativeAdView, layoutType, shimmerView, nativeView);
                try {
                    loaderCore.addNativeAdListener(new NativeAdListenerWrapper(1, nativeShowListener));
                } catch (RemoteException e) {
                    AdLog.error("Failed to add google native ad listener", e);
                }
                CallbackListener callbackListener = new CallbackListener(this, 3, section);
                try {
                    loaderCore.setAdListener(new AdListenerWrapper(callbackListener));
                } catch (RemoteException e) {
                    AdLog.error("Failed to set AdListener.", e);
                }
                AdLoaderWrap adLoader;
                try {
                    adLoader = new AdLoaderWrap(currentActivity, loaderCore.buildLoader());
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                    FallbackBuilder fallbackBuilder = new FallbackBuilder();
                    adLoader = new AdLoaderWrap(currentActivity, new FallbackLoader(fallbackBuilder));
                }
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
                NativeRequest request = new NativeRequest(requestOptions);
                Context context = adLoader.context;
                Flags.init(context);
                if ((Boolean) FlagGroup.enabled.get()) {
                    FlagKey flag = Flags.backgroundLoad;
                    if ((Boolean) FlagStore.instance.reader.get(flag)) {
                        AdExecutors.background.execute(new LoadTask(adLoader, request, 17));
                        return;
                    }
                }
                try {
                    adLoader.loader.loadAd(RequestMapper.toParcel(context, request));
                } catch (RemoteException e) {
                    AdLog.isLoggable(Log.ERROR);
                }
            } else {
                // With no cached ad and fresh requests disabled, the section collapses and a
                // preload may fill the cache for the next call.
                section.setVisibility(View.GONE);
                if (canShowNative() && enablePreload.equals("0")) {
                    loadNative();
                }
            }
        } catch (Exception e) {
            // Any exception during inflation or binding, including a null container or an unknown
            // layoutType, collapses the section so no half-built ad layout stays visible.
            section.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
