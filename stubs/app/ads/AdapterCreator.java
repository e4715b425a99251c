// Stand-in for the ad SDK's mediation adapter creator; the stand-in has no adapters.
package app.ads;

public final class AdapterCreator {
}
