// Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener.
package app.ads;

public interface ConsentSuccessListener {
    void onConsentInfoUpdateSuccess();
}
