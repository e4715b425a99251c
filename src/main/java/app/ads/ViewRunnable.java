package app.ads;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrolia.unicornwallpaper.activity.PreviewActivity;

/**
 * Setting the wallpaper for prepareImage: kind 0 (main thread) renders imageSingle with its colour
 * filter into PreviewActivity.pendingBitmap and starts kind 1 on a worker thread, which applies it
 * to the screens in flag (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both).
 */
public final class ViewRunnable implements Runnable {
    public final PreviewActivity activity;
    public final int flag, kind;

    public ViewRunnable(PreviewActivity activity, int flag, int kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    // The view as drawn, colour filter included
    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PreviewActivity.pendingBitmap = render(activity.binding.imageSingle);
            new Thread(new ViewRunnable(activity, flag, 1)).start();
        } else {
            activity.applyWallpaper(WallpaperManager.getInstance(activity), PreviewActivity.pendingBitmap, flag);
        }
    }
}
