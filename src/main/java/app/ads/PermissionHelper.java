package app.ads;

import android.app.Activity;

/**
 * The preview's runtime permission request from API 33: reading images, which the download needs.
 */
public final class PermissionHelper {
    public static void requestPermissions(Activity activity) {
        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 100);
    }
}
