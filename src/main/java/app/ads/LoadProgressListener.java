package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the percent of an image load in its text and bars. Called from the loader's threads, so
 * the views are updated on the main thread.
 */
public class LoadProgressListener {
    public final LoadingViews views;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadProgressListener(LoadingViews views) {
        this.views = views;
    }

    public void onProgress(long bytesRead, long contentLength) {
        // An unknown length (-1) gives no percent
        if (contentLength <= 0) return;
        int percent = (int) (bytesRead * 100 / contentLength);
        handler.post(() -> {
            if (views.progressText != null) ((TextView) views.progressText).setText(percent + "%");
            if (views.progressIndicator != null) ((ProgressBar) views.progressIndicator).setProgress(percent);
            if (views.progressBar != null) ((ProgressBar) views.progressBar).setProgress(percent);
        });
    }
}
