// Stand-in for Dagger's DoubleCheck as its callers reach it: the value once made (null before) and
// the source that makes it. Callers lock on it while making the value.
package app.ads;

public final class LazyValue {
    public Object value;
    public final Object source;

    public LazyValue(Object source) {
        this.source = source;
    }
}
