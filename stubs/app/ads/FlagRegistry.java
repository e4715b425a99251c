// Stand-in for the ad SDK's flag registry (the same store as FlagStore).
package app.ads;

public final class FlagRegistry {
    public static final FlagStore instance = FlagStore.instance;
}
