// Stand-in for the ad SDK's AdRequest (built from an AdRequestBuilder).
package app.ads;

public class AdRequestParams {
    public final AdRequestBuilder builder;

    public AdRequestParams(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
