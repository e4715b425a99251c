package app.ads;

import java.util.Date;

/** A preloaded interstitial is kept with its load time for showInterstitial to use. */
public final class InterLoadCallback extends InterstitialLoadCallback {
    public final RemoteConfig remoteConfig;

    public InterLoadCallback(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onAdLoaded(InterstitialLoader ad) {
        RemoteConfig.interLoader = ad;
        RemoteConfig.interLoadTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        RemoteConfig.interLoader = null;
    }
}
