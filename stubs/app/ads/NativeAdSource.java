// Stand-in for the ad SDK's native ad assets (the binder side, hence RemoteException): a plain ad
// with a headline, a body and a call to action, an image and no price, store, rating or advertiser.
package app.ads;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

public final class NativeAdSource {
    public MediaContentSource getMediaContent() throws RemoteException {
        return new MediaContentSource(new ColorDrawable(0xFF90CAF9));
    }

    public String getHeadline() throws RemoteException {
        return "Test Ad";
    }

    public String getBody() throws RemoteException {
        return "A plain ad from the ad stand-in.";
    }

    public String getCallToAction() throws RemoteException {
        return "Open";
    }

    public String getPrice() throws RemoteException {
        return null;
    }

    public String getStore() throws RemoteException {
        return null;
    }

    /** -1 means the ad has no rating. */
    public double getStarRating() throws RemoteException {
        return -1.0;
    }

    public String getAdvertiser() throws RemoteException {
        return null;
    }
}
