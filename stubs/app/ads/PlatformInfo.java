// Stand-in for a media library's Util.SDK_INT: the platform's API level.
package app.ads;

import android.os.Build;

public final class PlatformInfo {
    public static final int version = Build.VERSION.SDK_INT;
}
