package app.ads;

/**
 * One step of the ads start-up: step 1 follows the config load and asks for consent, step 0
 * follows the app-open ad and hands over to the listener.
 */
public final class AdsStepCallback {
    public final AdsBaseActivity activity;
    public final int step;

    public AdsStepCallback(AdsBaseActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    public void onComplete() {
        if (step == 1) {
            activity.showConsentForm();
        } else {
            activity.adsInitListener.onAdsReady();
            activity.preloadAds();
        }
    }

    /** A failed step does not stop the start: the flow goes on as after a completed one. */
    public void onError() {
        onComplete();
    }
}
