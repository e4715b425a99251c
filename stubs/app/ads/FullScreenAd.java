// Stand-in for the ad SDK's full-screen ads: show() reports the ad shown at once and dismissed
// right after (posted to the main thread, as when the user closes it).
package app.ads;

import android.app.Activity;

public class FullScreenAd {
    public FullScreenCallback fullScreenCallback;

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        present(null);
    }

    protected final void present(RewardListener rewardListener) {
        if (fullScreenCallback != null) fullScreenCallback.onAdShowedFullScreenContent();
        if (rewardListener != null) rewardListener.onUserEarnedReward(1);
        AdExecutors.post(() -> {
            if (fullScreenCallback != null) fullScreenCallback.onAdDismissedFullScreenContent();
        });
    }
}
