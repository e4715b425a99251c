package app.ads;

import android.view.View;

/**
 * The views of one image load: the target image and the progress views shown while it loads.
 */
public final class LoadingViews {
    public final View imageView, progressIndicator, progressText, progressBar;

    public LoadingViews(View imageView, View progressIndicator, View progressText) {
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.progressBar = null;
    }
}
