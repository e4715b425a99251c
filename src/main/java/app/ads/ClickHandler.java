package app.ads;

import android.view.View;

/**
 * Click listener of the app's buttons; 6: the downloads error panel's button reloads the grid.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int code;
    public final Object target;

    public ClickHandler(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (code == 6) {
            ((DownloadsFragment) target).loadWallpapers();
        }
    }
}
