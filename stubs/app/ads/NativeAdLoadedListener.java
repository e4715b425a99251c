// Stand-in for the ad SDK's NativeAd.OnNativeAdLoadedListener.
package app.ads;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAdHolder nativeAd);
}
