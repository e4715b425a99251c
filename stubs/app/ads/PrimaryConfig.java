// Stand-in for a generated protobuf-lite sub-message of CategoryConfig; unset fields read as its
// default instance.
package app.ads;

public final class PrimaryConfig {
    private static final PrimaryConfig DEFAULT_INSTANCE = new PrimaryConfig();

    public static PrimaryConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
