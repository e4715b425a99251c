// Stand-in for the ad SDK's RewardedAd: show() reports shown, grants the reward, then reports
// dismissed through the FullScreenCallback if one is set.
package app.ads;

import android.app.Activity;

public final class RewardedAd extends FullScreenAd {
    public void show(Activity activity, RewardListener rewardListener) {
        present(rewardListener);
    }
}
