// Stand-in for the consent SDK's ConsentRequestParameters.Builder.
package app.ads;

public final class RequestParamsBuilder {
    public DebugSettings debugSettings;

    public RequestParamsBuilder(int flags, Object tag) {
    }
}
