// Stand-in for the ad SDK's threading flags: off, so the start runs on the calling thread.
package app.ads;

public final class ThreadingFlags {
    public static final FlagKey initOnBackground = new FlagKey(Boolean.FALSE);
    public static final FlagKey initOnLightweightThread = new FlagKey(Boolean.FALSE);
}
