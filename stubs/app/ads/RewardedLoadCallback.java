// Stand-in for the ad SDK's RewardedAdLoadCallback.
package app.ads;

public abstract class RewardedLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
