// Stand-in for the ad SDK's loader interface (binder side).
package app.ads;

import android.os.RemoteException;

public interface AdLoaderClient {
    void loadAd(AdRequestParcel request) throws RemoteException;
}
