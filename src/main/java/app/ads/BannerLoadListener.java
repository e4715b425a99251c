package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The listener of a banner requested by showBanner: a loaded banner goes into its container, the
 * shimmer is hidden and the section shown; a failed load hides the section.
 */
public final class BannerLoadListener extends AdListener {
    public final RemoteConfig remoteConfig;
    public final FrameLayout section;
    public final BannerView adView;
    public final LinearLayout bannerView;
    public final FrameLayout bannerContainer;
    public final LinearLayout shimmerView;

    public BannerLoadListener(RemoteConfig remoteConfig, FrameLayout section, BannerView adView, LinearLayout bannerView, FrameLayout bannerContainer, LinearLayout shimmerView) {
        this.remoteConfig = remoteConfig;
        this.section = section;
        this.adView = adView;
        this.bannerView = bannerView;
        this.bannerContainer = bannerContainer;
        this.shimmerView = shimmerView;
    }

    @Override
    public void onAdLoaded() {
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        shimmerView.setVisibility(View.GONE);
        bannerView.setVisibility(View.VISIBLE);
        section.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        RemoteConfig.hideLayout(section, false);
    }
}
