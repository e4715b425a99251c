// Stand-in for a generated protobuf-lite enum verifier, referenced from a message's schema objects.
package app.ads;

public final class FieldVerifier {
    public static final FieldVerifier INSTANCE = new FieldVerifier();
}
