package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A native ad requested by showNative: once loaded it is bound into the slot's ad view through
 * populateNativeAd, the shimmer is hidden and the ad shown.
 */
public final class NativeShowListener implements NativeAdLoadedListener {
    public final RemoteConfig remoteConfig;
    public final FrameLayout section, container;
    public final NativeAdView nativeAdView;
    public final int layoutType;
    public final LinearLayout shimmerView, nativeView;

    public NativeShowListener(RemoteConfig remoteConfig, FrameLayout section, FrameLayout container, NativeAdView nativeAdView, int layoutType, LinearLayout shimmerView, LinearLayout nativeView) {
        this.remoteConfig = remoteConfig;
        this.section = section;
        this.container = container;
        this.nativeAdView = nativeAdView;
        this.layoutType = layoutType;
        this.shimmerView = shimmerView;
        this.nativeView = nativeView;
    }

    @Override
    public void onNativeAdLoaded(NativeAdHolder nativeAd) {
        remoteConfig.nativeAd = nativeAd;
        remoteConfig.populateNativeAd(section, container, nativeAdView, layoutType);
        shimmerView.setVisibility(View.GONE);
        nativeView.setVisibility(View.VISIBLE);
    }
}
