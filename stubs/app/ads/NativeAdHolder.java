// Stand-in for the ad SDK's NativeAd (what NativeAdView.setNativeAd takes).
package app.ads;

public abstract class NativeAdHolder {
}
