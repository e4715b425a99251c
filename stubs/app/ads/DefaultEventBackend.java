// Stand-in for datatransport's default backend: decorate() readies an event for sending; this
// stand-in sends it as it is.
package app.ads;

public final class DefaultEventBackend implements EventBackend {
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
