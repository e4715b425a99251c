// Stand-in for the ad SDK's flag group switch.
package app.ads;

public final class FlagGroup {
    public static final FlagKey enabled = new FlagKey(Boolean.TRUE);
}
