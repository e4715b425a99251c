/*
 * Runs one step of an ad session's life, chosen by kind. Kind 0 posts a kind 2 task, kind 1 starts
 * the session, and any other kind finishes it. Starting adds the session to the shared registry's
 * active list; for the first active session it also starts the state monitor, layout scanning and
 * system-volume observation. Finishing removes the session and stops those again when the last
 * active session leaves. Both paths call into the session's view through ScriptBridge with the
 * session id.
 */
package app.ads;

import android.app.ActivityManager;
import android.os.Handler;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Date;

public final class SessionTask implements Runnable {
    public final int kind;
    public final AdSession session;

    public SessionTask(AdSession adSession, int kind) {
        this.kind = kind;
        this.session = adSession;
    }

    @Override
    public final void run() {
        AppStateMonitor stateMonitor = AppStateMonitor.instance;
        ScriptBridge bridge = ScriptBridge.instance;
        int kind = this.kind;
        AdSession adSession = this.session;
        switch (kind) {
            case 0:
                // Each getClass call here acts as a null check and throws NullPointerException if
                // the reference is null.
                AdServices.instance.component.getClass();
                Threads.post(new SessionTask(adSession, 2));
                break;
            case 1:
                // The started flag makes a second start task do nothing.
                if (!adSession.started) {
                    adSession.started = true;
                    SessionRegistry registry = SessionRegistry.instance;
                    ArrayList activeSessions = registry.activeSessions;
                    // hadActive is read before the add, so the shared monitors start only when the
                    // list goes from empty to one.
                    boolean hadActive = activeSessions.size() > 0;
                    activeSessions.add(adSession);
                    // First active session: start the shared monitors
                    if (!hadActive) {
                        VolumeMonitor volumeMonitor = VolumeMonitor.getInstance();
                        volumeMonitor.getClass();
                        stateMonitor.volumeMonitor = volumeMonitor;
                        stateMonitor.running = true;
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        // The app counts as foreground when the process importance is FOREGROUND
                        // or the monitor's own check says so.
                        stateMonitor.foreground = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || stateMonitor.checkForeground();
                        stateMonitor.update(stateMonitor.foreground);
                        LayoutScanner.instance.getClass();
                        LayoutScanner.start();
                        VolumeObserver observer = (VolumeObserver) volumeMonitor.observer;
                        observer.currentVolume = observer.readVolume();
                        observer.publishVolume();
                        // With notifyForDescendants set to true, changes anywhere under the system
                        // settings URI reach the observer.
                        observer.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
                    }
                    float volume = VolumeMonitor.getInstance().volume;
                    SessionAdapter sessionAdapter = adSession.adapter;
                    bridge.invoke(sessionAdapter.getView(), "setDeviceVolume", volume, sessionAdapter.sessionId);
                    Date date = ActivityClock.instance.lastActivity;
                    // The last-activity date is cloned, so the adapter gets its own copy.
                    adSession.adapter.updateTimestamp(date != null ? (Date) date.clone() : null);
                    adSession.adapter.start(adSession, adSession.config);
                    break;
                }
                break;
            default:
                Flag flag = Flags.v4;
                FlagStore flagStore = FlagStore.instance;
                // Finishing happens only when flag v4 reads true and the shared settings are
                // enabled; otherwise the task does nothing.
                if (((Boolean) flagStore.reader.read(flag)).booleanValue() && SharedUtils.settings.enabled) {
                    // The finished flag stops the teardown from running twice.
                    if (!adSession.finished) {
                        adSession.pendingItems.clear();
                        if (!adSession.finished) {
                            adSession.tracker.entries.clear();
                        }
                        adSession.finished = true;
                        SessionAdapter sessionAdapter = adSession.adapter;
                        bridge.invoke(sessionAdapter.getView(), "finishSession", sessionAdapter.sessionId);
                        SessionRegistry registry = SessionRegistry.instance;
                        ArrayList allSessions = registry.allSessions;
                        ArrayList activeSessions = registry.activeSessions;
                        // hadActive is read before removal, so the shared monitors are torn down
                        // only when the list goes from one to zero. Removing a session that is not
                        // in the list leaves the count unchanged.
                        boolean hadActive = activeSessions.size() > 0;
                        allSessions.remove(adSession);
                        activeSessions.remove(adSession);
                        // Last active session gone: stop the shared monitors
                        if (hadActive && activeSessions.size() <= 0) {
                            VolumeMonitor volumeMonitor = VolumeMonitor.getInstance();
                            volumeMonitor.getClass();
                            LayoutScanner scanner = LayoutScanner.instance;
                            scanner.getClass();
                            Handler handler = LayoutScanner.handler;
                            if (handler != null) {
                                // Removing the pending scan callback and clearing the handler stop
                                // further scans.
                                handler.removeCallbacks(LayoutScanner.scanTask);
                                LayoutScanner.handler = null;
                            }
                            scanner.listeners.clear();
                            LayoutScanner.mainHandler.post(new TaskRunnable(12, scanner));
                            stateMonitor.running = false;
                            stateMonitor.volumeMonitor = null;
                            VolumeObserver observer = (VolumeObserver) volumeMonitor.observer;
                            observer.context.getContentResolver().unregisterContentObserver(observer);
                        }
                        adSession.adapter.release();
                        // The adapter is dropped after release; the finished flag keeps later
                        // finish tasks from reaching it.
                        adSession.adapter = null;
                    }
                    break;
                }
                break;
        }
    }
}
