// Stand-in for the ad SDK's AdListener: told when a banner or native request ends.
package app.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
