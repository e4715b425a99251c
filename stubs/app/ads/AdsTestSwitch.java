// Stand-in for the ad SDK: the failure switch. Only a test's own call sets it; then every ad load
// (banner, native, interstitial, app-open, rewarded) reports a failure instead of an ad.
package app.ads;

public final class AdsTestSwitch {
    public static boolean failLoads;
}
