// Stand-in for datatransport's EventInternal: a named event payload with metadata a backend adds.
package app.ads;

import java.util.HashMap;

public final class TransportEvent {
    public final String name;
    public final byte[] payload;
    public final HashMap<String, String> metadata = new HashMap<>();

    public TransportEvent(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
