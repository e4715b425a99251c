package app.ads;

/**
 * Shows the kept interstitial over RemoteConfig.activity (code 1). When it is dismissed or fails
 * to show, the loading dialog (when one was shown) goes and the waiting caller goes on; with
 * preload on, the next interstitial is fetched, as the banner and native caches are refilled.
 */
public final class ShowInterRunnable extends FullScreenCallback implements Runnable {
    public final Boolean showLoading;
    public final int code;

    public ShowInterRunnable(Boolean showLoading, int code) {
        this.showLoading = showLoading;
        this.code = code;
    }

    @Override
    public void run() {
        InterstitialLoader ad = RemoteConfig.interLoader;
        if (ad == null) {
            finish();
            return;
        }
        ad.setFullScreenContentCallback(this);
        ad.show(RemoteConfig.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        RemoteConfig.isAdShowing = true;
        // The ad is used once.
        RemoteConfig.interLoader = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finish();
        if (RemoteConfig.canShowInterstitial() && RemoteConfig.enablePreload.equals("0")) {
            RemoteConfig.remoteConfig.loadInterstitial();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        RemoteConfig.interLoader = null;
        finish();
    }

    private void finish() {
        RemoteConfig.isAdShowing = false;
        if (showLoading) {
            PathDataUtils.hideLoading();
        }
        RemoteConfig.clearPendingCallback();
    }
}
