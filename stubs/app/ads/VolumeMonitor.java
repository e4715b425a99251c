// Stand-in for the ad-measurement SDK's device volume notifier: the last published volume and the
// settings observer that reads it, made on first use with the activated SDK's context.
package app.ads;

import android.content.Context;

public final class VolumeMonitor {
    private static VolumeMonitor instance;
    public float volume;
    public final Object observer;

    private VolumeMonitor(Context context) {
        this.observer = new VolumeObserver(context);
    }

    public static synchronized VolumeMonitor getInstance() {
        if (instance == null) {
            instance = new VolumeMonitor((Context) AdServices.instance.component);
        }
        return instance;
    }
}
