// Stand-in for the ad SDK's request configuration; the stand-in keeps none.
package app.ads;

public final class AdsConfig {
}
