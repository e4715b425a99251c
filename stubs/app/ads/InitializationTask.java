// Stand-in for the ad SDK's off-thread start task.
package app.ads;

import android.content.Context;

public final class InitializationTask implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;
    public final int type;

    public InitializationTask(AdsSettingsManager manager, Context context, int type) {
        this.manager = manager;
        this.context = context;
        this.type = type;
    }

    @Override
    public void run() {
        manager.initializeOnCurrentThread(context);
    }
}
