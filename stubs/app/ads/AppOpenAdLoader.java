// Stand-in for the ad SDK side of the app-open request: keeps the activity it shows over and
// the load callback.
package app.ads;

import android.app.Activity;
import android.content.Context;

public final class AppOpenAdLoader {
    public static Context context;
    public AppOpenAdLoadCallback loadCallback;

    public AppOpenAdLoader(Activity activity) {
        context = activity;
    }

    /** A request needs a context to show over. */
    public static boolean canLoad(Context context) {
        return context != null;
    }
}
