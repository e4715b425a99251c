// Stand-in for the ad SDK's native AdLoader builder and loader: loadAd hands a plain native ad to
// the native listener at once (posted to the main thread), or a failure to the AdListener when
// AdsTestSwitch.failLoads.
package app.ads;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoaderCore implements AdLoaderClient {
    public final Context context;
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public AdLoaderCore(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderClient buildLoader() throws RemoteException {
        return this;
    }

    @Override
    public void loadAd(AdRequestParcel request) throws RemoteException {
        AdExecutors.post(() -> {
            if (AdsTestSwitch.failLoads) {
                if (adListener != null) adListener.listener.onAdFailedToLoad(new AdError(3, "No fill."));
            } else if (nativeAdListener != null) {
                nativeAdListener.listener.onNativeAdLoaded(new NativeAdHolderImpl());
            }
        });
    }
}
