// Stand-in for the ad SDK's MobileAds settings manager: one per process; the first start sets up
// the settings service and initializes; listeners queued meanwhile are told when it completes.
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AdsSettingsManager {
    private static AdsSettingsManager instance;
    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final ArrayList<InitializationListener> listeners = new ArrayList<>();
    public boolean initializing, initialized;
    public SettingsService settingsService;
    public final RequestSettings requestSettings = new RequestSettings();

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) instance = new AdsSettingsManager();
        return instance;
    }

    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus(initialized);
    }

    public void ensureSettingsService(Context context) throws RemoteException {
        if (settingsService == null) settingsService = new SettingsService();
    }

    public void initializeOnCurrentThread(Context context) {
        settingsService.initialize();
    }
}
