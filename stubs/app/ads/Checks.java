// Stand-in for the null checks of a media library and of the ad SDK.
package app.ads;

public final class Checks {
    /** State check: a missing value means a step was skipped. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
