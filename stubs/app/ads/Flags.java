// Stand-in for the ad SDK's flag definitions (values in memory; init has nothing to read).
package app.ads;

import android.content.Context;

public final class Flags {
    /** Off: native requests are sent on the calling thread. */
    public static final FlagKey backgroundLoad = new FlagKey(Boolean.FALSE);
    public static final Flag v4 = new Flag(Boolean.TRUE);

    public static void init(Context context) {
    }
}
