/*
 * Forwards to ActivityCompat; the result reaches the activity's onRequestPermissionsResult under
 * the same request code.
 */
package app.ads;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
