package app.ads;

import android.util.Log;

/** The ad listener of a preloaded native ad: a failed load is only logged. */
public final class ErrorListener extends AdListener {
    @Override
    public void onAdFailedToLoad(AdError error) {
        Log.w("Ads", "native preload failed: " + error);
    }
}
