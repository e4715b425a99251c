// Stand-in for the ad SDK's theme helper used by the base activity: dark when the mode matches.
package app.ads;

public final class ThemeHelper {
    public static boolean isDarkTheme(int mode, int darkMode) {
        return mode == darkMode;
    }
}
