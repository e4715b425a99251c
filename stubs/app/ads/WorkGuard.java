// Stand-in for datatransport's SynchronizationGuard: runs a piece of work under the store's lock.
package app.ads;

import java.util.concurrent.Callable;

public interface WorkGuard {
    Object runCriticalSection(Callable section);
}
