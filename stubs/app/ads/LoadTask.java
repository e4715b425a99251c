// Stand-in for the ad SDK's background load task: sends the request to the loader.
package app.ads;

import android.os.RemoteException;

public final class LoadTask implements Runnable {
    public final AdLoaderWrap adLoader;
    public final NativeRequest request;
    public final int type;

    public LoadTask(AdLoaderWrap adLoader, NativeRequest request, int type) {
        this.adLoader = adLoader;
        this.request = request;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            adLoader.loader.loadAd(RequestMapper.toParcel(adLoader.context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }
}
