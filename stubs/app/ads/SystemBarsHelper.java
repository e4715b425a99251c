// Stand-in for the ad SDK's system bar helper: sets or clears light status bar icons (API 30+).
package app.ads;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
