// Stand-in for the ad-measurement SDK's app state observer: while running, tells every active
// session whether the app is in the foreground.
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class AppStateMonitor {
    public static final AppStateMonitor instance = new AppStateMonitor();
    public VolumeMonitor volumeMonitor;
    public boolean running;
    public boolean foreground;

    // Asks the activity manager whether this process is foreground (when getMyMemoryState did not say).
    public boolean checkForeground() {
        ActivityManager manager = (ActivityManager) ((Context) AdServices.instance.component).getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public void update(boolean isForeground) {
        for (Object session : SessionRegistry.instance.activeSessions) {
            SessionAdapter adapter = ((AdSession) session).adapter;
            ScriptBridge.instance.invoke(adapter.getView(), "setState", isForeground ? "foregrounded" : "backgrounded");
        }
    }
}
