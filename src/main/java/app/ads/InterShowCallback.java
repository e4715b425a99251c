package app.ads;

import java.util.Date;

/**
 * An interstitial requested to be shown now: once loaded it is shown; a failed load removes the
 * loading dialog (when one was shown) and lets the waiting caller go on.
 */
public class InterShowCallback extends InterstitialLoadCallback {
    public final RemoteConfig remoteConfig;
    public final Boolean showLoading;

    public InterShowCallback(RemoteConfig remoteConfig, Boolean showLoading) {
        this.remoteConfig = remoteConfig;
        this.showLoading = showLoading;
    }

    @Override
    public void onAdLoaded(InterstitialLoader ad) {
        RemoteConfig.interLoader = ad;
        RemoteConfig.interLoadTime = new Date().getTime();
        new ShowInterRunnable(showLoading, 1).run();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        RemoteConfig.interLoader = null;
        if (showLoading) {
            PathDataUtils.hideLoading();
        }
        RemoteConfig.clearPendingCallback();
    }
}
