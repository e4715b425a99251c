// Stand-in for a pending resource fetch: the future whose result a resource load waits for.
package app.ads;

import java.util.concurrent.Future;

public final class PendingTask {
    public final Future task;

    public PendingTask(Future task) {
        this.task = task;
    }
}
