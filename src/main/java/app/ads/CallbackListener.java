package app.ads;

import android.view.View;

import java.util.Date;

/**
 * The ad listener of two requests, told apart by code: 2 is a preloaded banner (kept in
 * RemoteConfig.bannerAd with its load time for showBanner to use), 3 is a native request made by
 * showNative (a failed load hides the section it was given).
 */
public final class CallbackListener extends AdListener {
    public final RemoteConfig remoteConfig;
    public final int code;
    public final View view;

    public CallbackListener(RemoteConfig remoteConfig, int code, View view) {
        this.remoteConfig = remoteConfig;
        this.code = code;
        this.view = view;
    }

    @Override
    public void onAdLoaded() {
        if (code == 2) {
            remoteConfig.bannerAd = (BannerView) view;
            RemoteConfig.bannerLoadTime = new Date().getTime();
        }
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        if (code == 2) {
            remoteConfig.bannerAd = null;
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
