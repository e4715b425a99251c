package app.ads;

import android.view.View;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * The preview's rewarded ad: shows it once loaded, and its reward unlocks editing (edit panel
 * shown). A failed load says so through RemoteConfig.showRewardFailedToast().
 */
public final class RewardCallback extends RewardedLoadCallback implements RewardListener {
    public final PreviewActivity activity;

    public RewardCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        ad.show(activity, this);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        RemoteConfig.showRewardFailedToast();
    }

    @Override
    public void onUserEarnedReward(int amount) {
        activity.editEnabled = true;
        activity.binding.lytEditOptions.setVisibility(View.VISIBLE);
    }
}
