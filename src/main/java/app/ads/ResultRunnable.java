package app.ads;

import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * End of setting the wallpaper, on the main thread: 3 done, 4 failed. Closes the progress dialog
 * and says which.
 */
public final class ResultRunnable implements Runnable {
    public final PreviewActivity activity;
    public final int kind;

    public ResultRunnable(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (AppConstants.progressDialog != null && AppConstants.progressDialog.isShowing()) {
            AppConstants.progressDialog.dismiss();
        }
        AppConstants.showToast(activity, activity.getString(kind == 3 ? R.string.wallpaper_set : R.string.wallpaper_failed), false);
    }
}
