// Stand-in for datatransport's TransportContext: which backend an event goes to.
package app.ads;

public final class EventTarget {
    public final String backendName;

    public EventTarget(String backendName) {
        this.backendName = backendName;
    }
}
