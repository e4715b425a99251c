// Stand-in for the ad SDK's MobileAds singleton holding the client factory.
package app.ads;

public final class MobileAdsHolder {
    public static final MobileAdsHolder instance = new MobileAdsHolder();
    public final ClientFactory clientFactory = new ClientFactory();
}
