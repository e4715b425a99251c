package app.ads;

import com.ixrolia.unicornwallpaper.activity.HomeActivity;

/**
 * After the interstitial a category tap asked for: opens that category's wallpapers.
 */
public final class InterstitialCallback implements AdCallback2 {
    public final CategoryFragment fragment;

    public InterstitialCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFinished() {
        ((HomeActivity) fragment.getHostActivity()).openCategory(fragment.selectedId, fragment.selectedCategory);
    }
}
