// Stand-in for the ad SDK's binder wrapper around an OnNativeAdLoadedListener.
package app.ads;

public final class NativeAdListenerWrapper {
    public final int type;
    public final NativeAdLoadedListener listener;

    public NativeAdListenerWrapper(int type, NativeAdLoadedListener listener) {
        this.type = type;
        this.listener = listener;
    }
}
