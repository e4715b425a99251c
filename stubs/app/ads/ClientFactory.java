// Stand-in for the ad SDK's client factory; the stand-in builds its loaders directly.
package app.ads;

public final class ClientFactory {
}
