package app.ads;

/**
 * Consent results, told apart by code: 24 holds the activity and ends consent gathering
 * (AdsBaseActivity.onConsentUpdated, which starts the ads when they may be requested); 23 holds
 * a code-24 listener and passes a failed consent update on to it.
 */
public final class ConsentListener implements ConsentFailureListener, ConsentFormDismissedListener {
    public final int code;
    public final Object target;

    public ConsentListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onConsentFormDismissed(ConsentError error) {
        if (code == 24) {
            AdsBaseActivity.onConsentUpdated((AdsBaseActivity) target, error);
        } else {
            ((ConsentListener) target).onConsentFormDismissed(error);
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError error) {
        onConsentFormDismissed(error);
    }
}
