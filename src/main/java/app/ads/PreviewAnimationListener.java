/*
 * Listens to the bottom bar's slide and acts only when it ends, setting the activity's expanded
 * flag and the bar's visibility from kind.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * End of the bottom bar's slide: 0 shown (slide up), 1 hidden (slide down); keeps isExpanded.
 */
public final class PreviewAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final PreviewActivity activity;

    public PreviewAnimationListener(int kind, PreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any kind other than 0 counts as hidden.
        activity.isExpanded = kind == 0;
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        activity.binding.lytBottomOption.setVisibility(kind == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
