/*
 * Each method checks one permission through ContextCompat and returns its result as is: 0 when
 * held, -1 (PERMISSION_DENIED) when not.
 */
package app.ads;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks: 0 (PERMISSION_GRANTED) when held.
 */
public final class PermissionUtils {
    /**
     * From API 33 images are read under READ_MEDIA_IMAGES rather than the storage permissions
     * below.
     */
    public static int checkMediaImagesPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES");
    }

    public static int checkWriteStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int checkReadStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
