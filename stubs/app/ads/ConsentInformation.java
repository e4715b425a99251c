// Stand-in for the consent SDK's ConsentInformation: an update succeeds at once and ads may be
// requested.
package app.ads;

import android.app.Activity;

public final class ConsentInformation {
    public void requestConsentUpdate(Activity activity, ConsentRequestParams params, ConsentSuccessListener onSuccess, ConsentFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return true;
    }
}
