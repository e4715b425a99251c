// Stand-in for the ad SDK's AdRequest.Builder; the stand-in needs no targeting.
package app.ads;

public final class AdRequestBuilder {
}
