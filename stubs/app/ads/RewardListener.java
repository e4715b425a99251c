// Stand-in for the ad SDK's OnUserEarnedRewardListener.
package app.ads;

public interface RewardListener {
    void onUserEarnedReward(int amount);
}
