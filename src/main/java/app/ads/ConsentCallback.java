package app.ads;

/**
 * The preview's interstitial (PreviewClickListener case 6): shown once loaded, then the waiting
 * callback goes on, as for RemoteConfig.showInterstitial.
 */
public final class ConsentCallback extends InterShowCallback {
    public ConsentCallback(Boolean showLoading) {
        super(RemoteConfig.remoteConfig, showLoading);
    }
}
