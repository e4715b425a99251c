package app.ads;

/** After a consent update, the consent form is shown if one is required; its result goes on. */
public final class ConsentUpdateListener implements ConsentSuccessListener {
    public final AdsBaseActivity activity;
    public final int code;
    public final ConsentListener consentListener;

    public ConsentUpdateListener(AdsBaseActivity activity, int code, ConsentListener consentListener) {
        this.activity = activity;
        this.code = code;
        this.consentListener = consentListener;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentForms.loadAndShowConsentFormIfRequired(activity, consentListener);
    }
}
