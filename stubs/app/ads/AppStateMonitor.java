// Stand-in for the ad-measurement SDK's app state observer: whether it runs, and whether the app
// is in the foreground, told to every active session.
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public final class AppStateMonitor {
    public static final AppStateMonitor instance = new AppStateMonitor();
    public VolumeMonitor volumeMonitor;
    public boolean running;
    public boolean foreground;

    // Asks the activity manager about this process (when getMyMemoryState did not say foreground).
    public boolean checkForeground() {
        ActivityManager manager = ((Context) AdServices.instance.component).getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        for (int i = 0; processes != null && i < processes.size(); i++) {
            if (processes.get(i).pid == Process.myPid()) {
                return processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public void update(boolean isForeground) {
        for (Object session : SessionRegistry.instance.activeSessions) {
            ScriptBridge.instance.invoke(((AdSession) session).adapter.getView(), "setForeground", isForeground);
        }
    }
}
