// Stand-in for Play services' Tasks.await: blocks until the task finishes and returns its result.
package app.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class TaskWaiter {
    public static Object await(Future task) throws InterruptedException, ExecutionException {
        return task.get();
    }
}
