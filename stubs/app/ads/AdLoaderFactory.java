// Stand-in for the ad SDK's AdLoader.Builder's client creation: makes the loader core for a unit.
package app.ads;

import android.content.Context;

public final class AdLoaderFactory {
    public final ClientFactory clientFactory;
    public final String adUnitId;
    public final NativeOptions nativeOptions;

    public AdLoaderFactory(ClientFactory clientFactory, Context context, String adUnitId, NativeOptions nativeOptions) {
        this.clientFactory = clientFactory;
        this.adUnitId = adUnitId;
        this.nativeOptions = nativeOptions;
    }

    public AdLoaderCore create(Context context, boolean remote) {
        return new AdLoaderCore(context, adUnitId);
    }
}
