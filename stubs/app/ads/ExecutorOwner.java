// Stand-in for the component that owns a lazily made executor.
package app.ads;

public final class ExecutorOwner {
    public final LazyValue lazyExecutor;

    public ExecutorOwner(LazyValue lazyExecutor) {
        this.lazyExecutor = lazyExecutor;
    }
}
