// Stand-in for the ad SDK's InterstitialAdLoadCallback.
package app.ads;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(InterstitialLoader ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
