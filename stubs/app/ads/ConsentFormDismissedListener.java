// Stand-in for the consent SDK's OnConsentFormDismissedListener.
package app.ads;

public interface ConsentFormDismissedListener {
    void onConsentFormDismissed(ConsentError error);
}
