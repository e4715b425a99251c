// Stand-in for the ad SDK's InterstitialAd: load() hands a plain ad to the callback at once
// (posted to the main thread), or a failure when AdsTestSwitch.failLoads.
package app.ads;

import android.content.Context;

public class InterstitialLoader extends FullScreenAd {
    public final String adUnitId;

    protected InterstitialLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequestParams request, InterstitialLoadCallback callback) {
        AdExecutors.post(() -> {
            if (AdsTestSwitch.failLoads) {
                callback.onAdFailedToLoad(new AdError(3, "No fill."));
            } else {
                callback.onAdLoaded(new InterstitialLoader(adUnitId));
            }
        });
    }
}
