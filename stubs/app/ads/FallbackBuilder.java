// Stand-in for the ad SDK's builder of the fallback loader.
package app.ads;

public final class FallbackBuilder {
}
