// Stand-in for the ad SDK's RewardedAd.load: a plain rewarded ad at once (posted to the main
// thread), or a failure when AdsTestSwitch.failLoads.
package app.ads;

import android.content.Context;

public final class RewardedAdLoader {
    public static void load(Context context, String adUnitId, AdRequestParams request, RewardedLoadCallback callback) {
        AdExecutors.post(() -> {
            if (AdsTestSwitch.failLoads) {
                callback.onAdFailedToLoad("No fill.");
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }
}
