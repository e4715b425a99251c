// Stand-in for datatransport's SQLiteEventStore, kept in memory: persisted events by backend, with
// its lock as the scheduler's guard.
package app.ads;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventStore implements WorkGuard {
    public final ArrayList<Object[]> events = new ArrayList<>();

    @Override
    public synchronized Object runCriticalSection(Callable section) {
        try {
            return section.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void persist(EventTarget target, TransportEvent event) {
        events.add(new Object[]{target, event});
    }
}
