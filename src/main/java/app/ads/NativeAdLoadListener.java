package app.ads;

import java.util.Date;

/** A preloaded native ad (code 3) is kept with its load time for showNative to use. */
public final class NativeAdLoadListener implements NativeAdLoadedListener {
    public final int code;
    public final RemoteConfig remoteConfig;

    public NativeAdLoadListener(int code, RemoteConfig remoteConfig) {
        this.code = code;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onNativeAdLoaded(NativeAdHolder nativeAd) {
        remoteConfig.nativeAd = nativeAd;
        RemoteConfig.nativeLoadTime = new Date().getTime();
    }
}
