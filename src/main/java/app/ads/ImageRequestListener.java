package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Ends a preview image load: hides the progress views and drops the URL's progress listener, then
 * hands a loaded image to the LoadCallback. Returning false lets Glide set the image as usual.
 */
public final class ImageRequestListener implements RequestListener<Drawable> {
    public final LoadingViews views;
    public final String url;
    public final LoadCallback callback;

    public ImageRequestListener(LoadingViews views, String url, LoadCallback callback) {
        this.views = views;
        this.url = url;
        this.callback = callback;
    }

    private void finish() {
        ImageLoadCache.progressListeners.remove(url);
        if (views.progressIndicator != null) views.progressIndicator.setVisibility(View.GONE);
        if (views.progressText != null) views.progressText.setVisibility(View.GONE);
        if (views.progressBar != null) views.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        finish();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        finish();
        callback.onResourceReady(resource);
        return false;
    }
}
