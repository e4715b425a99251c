// Stand-in for the ad SDK's start-up flags (values in memory; initialize has nothing to read).
package app.ads;

import android.content.Context;

public final class AdsFlags {
    public static final FlagKey backgroundInitFlag = new FlagKey(Boolean.TRUE);

    public static void initialize(Context context) {
    }
}
