// Stand-in for the ad SDK's settings service: initialize() completes at once through the
// initialization callback.
package app.ads;

import android.os.RemoteException;

/**
 * Stores what it is handed; initialize() calls any set callback immediately.
 */
public final class SettingsService {
    public InitializationCallback initializationCallback;
    public AdapterCreator adapterCreator;
    public RequestSettingsParcel requestSettings;

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        adapterCreator = creator;
    }

    public void setRequestSettings(RequestSettingsParcel settings) throws RemoteException {
        requestSettings = settings;
    }

    public void initialize() {
        if (initializationCallback != null) initializationCallback.onInitialized();
    }
}
