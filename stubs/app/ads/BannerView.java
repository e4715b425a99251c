// Stand-in for the ad SDK's AdView (banner).
package app.ads;

import android.content.Context;

public final class BannerView extends BaseBannerView {
    public BannerView(Context context) {
        super(context);
    }
}
