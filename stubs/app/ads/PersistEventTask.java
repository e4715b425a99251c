// Stand-in for datatransport's scheduler lambda run in the critical section: persists the event
// for its target in the scheduler's store.
package app.ads;

import java.util.concurrent.Callable;

public final class PersistEventTask implements Callable {
    public final EventScheduler scheduler;
    public final EventTarget target;
    public final TransportEvent event;
    public final int kind;

    public PersistEventTask(EventScheduler scheduler, EventTarget target, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.target = target;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object call() {
        ((EventStore) scheduler.guard).persist(target, event);
        return null;
    }
}
