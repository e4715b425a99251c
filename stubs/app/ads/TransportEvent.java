// Stand-in for datatransport's EventInternal: a named event payload.
package app.ads;

public final class TransportEvent {
    public final String name;
    public final byte[] payload;

    public TransportEvent(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
