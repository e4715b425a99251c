// Stand-in for the ad SDK's runtime holder of the current request configuration.
package app.ads;

public final class AdsRuntime {
    public static AdsConfig current = new AdsConfig();
}
