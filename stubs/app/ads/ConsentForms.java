// Stand-in for the consent SDK's UserMessagingPlatform form: no form is required, so it reports
// dismissed at once without an error.
package app.ads;

import android.app.Activity;

public final class ConsentForms {
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
