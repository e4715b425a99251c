package app.ads;

/**
 * Told once the ads start-up (config, consent, init, app-open ad) is over.
 */
public interface AdsInitListener {
    void onAdsReady();
}
