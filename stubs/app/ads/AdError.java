// Stand-in for the ad SDK's load/show error.
package app.ads;

public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
