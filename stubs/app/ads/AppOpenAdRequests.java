// Stand-in for the ad SDK's AppOpenAd.load: a plain app-open ad at once (posted to the main
// thread), or a failure when AdsTestSwitch.failLoads.
package app.ads;

import android.content.Context;

public final class AppOpenAdRequests {
    public static void load(Context context, String adUnitId, AdLoadRequest request, AppOpenAdLoadCallback callback) {
        AdExecutors.post(() -> {
            if (AdsTestSwitch.failLoads) {
                callback.onAdFailedToLoad(new AdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
