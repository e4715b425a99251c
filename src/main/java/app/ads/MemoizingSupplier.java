/*
 * Wraps a supplier so its value is computed at most once, using double-checked locking on the
 * volatile initialized flag, and drops the delegate afterwards.
 */
package app.ads;

public final class MemoizingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    public Object value;

    public MemoizingSupplier(ValueSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    ValueSupplier supplier = this.delegate;
                    supplier.getClass();
                    Object result = supplier.get();
                    this.value = result;
                    // The value is written before the volatile flag, so unlocked readers that see
                    // the flag as true also see the value.
                    this.initialized = true;
                    // Clearing the delegate lets it be freed and makes toString show the cached
                    // value instead.
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object description = this.delegate;
        if (description == null) {
            description = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + description + ")";
    }
}
