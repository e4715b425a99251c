/*
 * Equality and hash come only from the wrapped key, so the ready, checked and tracker fields never
 * affect lookups. A null key makes both methods throw.
 */
package app.ads;

public final class ValueKey {
    public final Object key;
    public boolean ready = false;
    public boolean checked = false;
    public Tracker tracker = new Tracker(2);

    public ValueKey(Object key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && ValueKey.class == obj.getClass() && this.key.equals(((ValueKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
