// Stand-in for the ad-measurement SDK's thread helper: posts work to the main thread.
package app.ads;

import android.os.Handler;
import android.os.Looper;

public final class Threads {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
