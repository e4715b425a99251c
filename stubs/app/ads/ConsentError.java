// Stand-in for the consent SDK's FormError.
package app.ads;

public final class ConsentError {
    public final int errorCode;
    public final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
