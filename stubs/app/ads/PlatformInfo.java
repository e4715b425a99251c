// Stand-in for a media library's copy of the platform's API level.
package app.ads;

import android.os.Build;

public final class PlatformInfo {
    public static final int version = Build.VERSION.SDK_INT;
}
