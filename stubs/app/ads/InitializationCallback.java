// Stand-in for the ad SDK's initialization callback: marks the manager initialized and tells
// the queued listeners on the main thread.
package app.ads;

import android.os.Looper;

import java.util.ArrayList;

public final class InitializationCallback {
    public final AdsSettingsManager manager;

    public InitializationCallback(AdsSettingsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        ArrayList<InitializationListener> queued;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            queued = new ArrayList<>(manager.listeners);
            manager.listeners.clear();
        }
        InitializationStatus status = manager.getInitializationStatus();
        Runnable notify = () -> {
            for (InitializationListener listener : queued) listener.onInitializationComplete(status);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            AdExecutors.post(notify);
        }
    }
}
