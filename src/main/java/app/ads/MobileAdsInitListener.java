package app.ads;

/** Once the ads start completes, the activity goes on to the app-open ad or its listener. */
public final class MobileAdsInitListener implements InitializationListener {
    public final AdsBaseActivity activity;

    public MobileAdsInitListener(AdsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdsBaseActivity.onMobileAdsInitialized(activity);
    }
}
