// Stand-in for the ad SDK's InterstitialAd under the name the preview's interstitial uses
// (AdLoader.load is InterstitialLoader.load).
package app.ads;

public final class AdLoader extends InterstitialLoader {
    private AdLoader(String adUnitId) {
        super(adUnitId);
    }
}
