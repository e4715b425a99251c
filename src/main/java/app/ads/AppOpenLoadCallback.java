package app.ads;

import android.app.Activity;

/**
 * The app-open ad: once loaded it is shown over the activity that requested it; when it is
 * dismissed, fails to show or fails to load, the start step completes.
 */
public final class AppOpenLoadCallback extends AppOpenAdLoadCallback {
    public final AdsStepCallback stepCallback;

    public AppOpenLoadCallback(AdsStepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        ad.setFullScreenContentCallback(new FullScreenCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                RemoteConfig.isAdShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                RemoteConfig.isAdShowing = false;
                stepCallback.onComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                RemoteConfig.isAdShowing = false;
                stepCallback.onComplete();
            }
        });
        ad.show((Activity) AppOpenAdLoader.context);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        stepCallback.onComplete();
    }
}
