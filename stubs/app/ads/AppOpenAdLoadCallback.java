// Stand-in for the ad SDK's AppOpenAd.AppOpenAdLoadCallback.
package app.ads;

public abstract class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
