// Stand-in for the ad SDK's AdLoader: the context and the loader it sends requests to.
package app.ads;

import android.content.Context;

public final class AdLoaderWrap {
    public final Context context;
    public final AdLoaderClient loader;

    public AdLoaderWrap(Context context, AdLoaderClient loader) {
        this.context = context;
        this.loader = loader;
    }
}
