// Stand-in for the ad SDK's AdRequest under the name the preview's interstitial uses.
package app.ads;

public final class AdRequest extends AdRequestParams {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }
}
