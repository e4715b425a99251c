// Stand-in for the ad SDK's native ad implementation: its assets source and its icon.
package app.ads;

import android.graphics.drawable.ColorDrawable;

public final class NativeAdHolderImpl extends NativeAdHolder {
    public final NativeAdSource source = new NativeAdSource();
    public final NativeAdImage icon = new NativeAdImage(new ColorDrawable(0xFF26A69A));
}
