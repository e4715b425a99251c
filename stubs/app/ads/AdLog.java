// Stand-in for the ad SDK's logger.
package app.ads;

import android.util.Log;

public final class AdLog {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("Ads", level);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
