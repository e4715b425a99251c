// Stand-in for the ad SDK's AdRequest under the name the app-open request uses.
package app.ads;

public final class AdLoadRequest extends AdRequestParams {
    public AdLoadRequest(AdRequestBuilder builder) {
        super(builder);
    }
}
