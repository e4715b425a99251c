// Stand-in for the ad SDK's BaseAdView: a real view; loadAd puts a plain labelled banner in it
// at once (posted to the main thread, as the SDK reports), or fails when AdsTestSwitch.failLoads.
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseBannerView extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public AdListener adListener;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestParams request) {
        AdExecutors.post(() -> {
            if (AdsTestSwitch.failLoads) {
                if (adListener != null) adListener.onAdFailedToLoad(new AdError(3, "No fill."));
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(0xFFFFE082);
            float density = getResources().getDisplayMetrics().density;
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(adSize.height * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
