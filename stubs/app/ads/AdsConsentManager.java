// Stand-in for the consent SDK's entry point (one per process): holds the consent information.
package app.ads;

import android.content.Context;

public final class AdsConsentManager {
    public static AdsConsentManager instance;
    public final ConsentInformation consentInformation = new ConsentInformation();

    public AdsConsentManager(Context context) {
    }
}
