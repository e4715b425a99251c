package app.ads;

import android.graphics.drawable.Drawable;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * The preview's follow-up: a loaded image also goes to the editable view and the bottom bar slides
 * in; after the back interstitial the preview closes.
 */
public class LoadCallback implements AdCallback2 {
    public final PreviewActivity activity;

    public LoadCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    public void onResourceReady(Drawable drawable) {
        activity.binding.imageSingle.setImageDrawable(drawable);
        activity.expandAnimation.setAnimationListener(new PreviewAnimationListener(0, activity));
        activity.binding.lytBottomOption.startAnimation(activity.expandAnimation);
    }

    @Override
    public void onAdFinished() {
        activity.finish();
    }
}
