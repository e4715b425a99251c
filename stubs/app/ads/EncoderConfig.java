// Stand-in for a generated protobuf-lite sub-message of CategoryConfig; unset fields read as its
// default instance.
package app.ads;

public final class EncoderConfig {
    private static final EncoderConfig DEFAULT_INSTANCE = new EncoderConfig();

    public static EncoderConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
