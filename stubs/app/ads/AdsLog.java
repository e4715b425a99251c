// Stand-in for the ad SDK's start-up logger.
package app.ads;

import android.util.Log;

public final class AdsLog {
    public static void log(int level) {
        Log.println(level, "Ads", "request settings not forwarded");
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
