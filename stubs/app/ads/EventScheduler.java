// Stand-in for Google datatransport's DefaultScheduler: the registered backends by name, and the
// event store that persists scheduled events under its own lock (the guard).
package app.ads;

import java.util.HashMap;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");
    public final HashMap<String, EventBackend> backendRegistry = new HashMap<>();
    public final WorkGuard guard;

    public EventScheduler(WorkGuard guard) {
        this.guard = guard;
    }
}
