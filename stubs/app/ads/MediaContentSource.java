// Stand-in for the ad SDK's media content (binder side): a main image and no video controller.
package app.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public final class MediaContentSource {
    public final Drawable mainImage;

    public MediaContentSource(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    /** null: the stand-in's media is an image, not a video. */
    public Object getVideoController() throws RemoteException {
        return null;
    }
}
