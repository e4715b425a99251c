package app.ads;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * API 24+ wallpaper call: which is WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both.
 */
public final class HtmlCompat {
    public static void setWallpaper(WallpaperManager manager, Bitmap bitmap, int which) throws IOException {
        manager.setBitmap(bitmap, null, true, which);
    }
}
