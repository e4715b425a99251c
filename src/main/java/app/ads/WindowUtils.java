package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Window helpers of the screens, and the null check the media code uses.
 */
public final class WindowUtils {
    /**
     * Lets the screen draw behind a transparent status bar; dark selects light status icons,
     * otherwise dark icons are used on the light theme.
     */
    public static void applyWindowFlags(Activity activity, Window window, boolean dark) {
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (dark) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
