// Stand-in for the ad SDK's AppOpenAd: shown then dismissed like every full-screen stand-in ad.
package app.ads;

public final class AppOpenAd extends FullScreenAd {
}
