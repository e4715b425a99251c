// Stand-in for the ad SDK's fallback loader used when no loader could be built: loads nothing.
package app.ads;

public final class FallbackLoader implements AdLoaderClient {
    public final FallbackBuilder builder;

    public FallbackLoader(FallbackBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void loadAd(AdRequestParcel request) {
        AdLog.error("No ad loader available; nothing is loaded.", null);
    }
}
