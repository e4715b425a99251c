/*
 * Forwards each task to an executor that is built from the owner's shared LazyValue on the first
 * call and reused after that. Locking on that LazyValue means concurrent first calls create the
 * executor only once.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class DelegatingExecutor implements Executor {
    public final ExecutorOwner holder;

    public DelegatingExecutor(ExecutorOwner owner) {
        this.holder = owner;
    }

    @Override
    public final void execute(Runnable runnable) {
        LazyValue lazy = this.holder.lazyExecutor;
        Executor executor;
        // The executor is created once on first use and cached
        synchronized (lazy) {
            if (lazy.value == null) {
                Executor created = (Executor) ObjectProviders.obtain(((ProviderRef) lazy.source).provider);
                Executor current = (Executor) lazy.value;
                // A provider that returns null throws here and leaves the value unset, so the next
                // call tries again.
                if (created == null) {
                    throw new NullPointerException(MessageFormatter.format("%s.getObject()", current));
                }
                lazy.value = created;
            }
            executor = (Executor) lazy.value;
        }
        executor.execute(runnable);
    }
}
