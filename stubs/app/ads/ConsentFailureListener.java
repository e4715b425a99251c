// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package app.ads;

public interface ConsentFailureListener {
    void onConsentInfoUpdateFailure(ConsentError error);
}
