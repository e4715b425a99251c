// Stand-in for the ad-measurement SDK's view tree walker: once started, counts again and again how
// many active sessions' ad views are shown, keeps the count and tells its listeners, until stopped.
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LayoutScanner {
    public static final LayoutScanner instance = new LayoutScanner();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Runnable scanTask = () -> instance.scan();
    public static Handler handler;
    // Runnables run after each scan.
    public final ArrayList listeners = new ArrayList();
    public Integer lastShownCount;

    public static void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            handler.post(scanTask);
        }
    }

    public void scan() {
        int shown = 0;
        for (Object session : SessionRegistry.instance.activeSessions) {
            SessionAdapter adapter = ((AdSession) session).adapter;
            if (adapter.getView() != null && adapter.getView().isShown()) {
                shown++;
            }
        }
        lastShownCount = shown;
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
        if (handler != null) {
            handler.postDelayed(scanTask, 500);
        }
    }
}
