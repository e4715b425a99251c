// Stand-in for the consent SDK's ConsentRequestParameters.
package app.ads;

public final class ConsentRequestParams {
    public final DebugSettings debugSettings;

    public ConsentRequestParams(RequestParamsBuilder builder) {
        debugSettings = builder.debugSettings;
    }
}
