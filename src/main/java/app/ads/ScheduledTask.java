/*
 * Runnable that carries a receiver plus three arguments and picks its action by mode. Mode 0
 * schedules a transport event through the backend registered for the target and reports the
 * outcome to a ScheduleCallback. Any other mode hands a pending task's result to a ResourceLoader.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public final class ScheduledTask implements Runnable {
    public final int mode;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScheduledTask(Object receiver, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The casts run before the try, so arguments of the wrong type throw from run
                // instead of reaching the callback.
                EventScheduler scheduler = (EventScheduler) receiver;
                EventTarget target = (EventTarget) first;
                ScheduleCallback callback = (ScheduleCallback) second;
                TransportEvent event = (TransportEvent) third;
                Logger logger = EventScheduler.LOGGER;
                try {
                    EventBackend backend = scheduler.backendRegistry.get(target.backendName);
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException, not thrown.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", target.backendName);
                        logger.warning(format);
                        callback.onSchedule(new IllegalArgumentException(format));
                    } else {
                        // The backend decorates the event, which is then persisted inside the
                        // guard's critical section. Success is signalled with a null error.
                        TransportEvent decorated = ((DefaultEventBackend) backend).decorate(event);
                        WorkGuard guard = scheduler.guard;
                        PersistEventTask task = new PersistEventTask(scheduler, target, decorated, 0);
                        ((EventStore) guard).runCriticalSection(task);
                        callback.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any exception from lookup, decoration or persistence is logged and then
                    // passed to the callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onSchedule(e);
                }
                return;
            }
            default: {
                ResourceLoader loader = (ResourceLoader) receiver;
                PendingTask pending = (PendingTask) first;
                Context context = (Context) second;
                LoadCallback callback = (LoadCallback) third;
                try {
                    // Interruption or execution failures from TaskWaiter.await are rethrown
                    // wrapped in RuntimeException, so they propagate out of run.
                    loader.load(context, (ResourceData) TaskWaiter.await(pending.task), callback);
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
