// Stand-in for the ad SDK's binder wrapper around an AdListener.
package app.ads;

public final class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
