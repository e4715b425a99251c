// Stand-in for the ad SDK's native AdRequest.
package app.ads;

public final class NativeRequest {
    public final RequestOptions options;

    public NativeRequest(RequestOptions options) {
        this.options = options;
    }
}
