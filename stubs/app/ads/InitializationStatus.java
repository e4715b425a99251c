// Stand-in for the ad SDK's InitializationStatus.
package app.ads;

public final class InitializationStatus {
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
