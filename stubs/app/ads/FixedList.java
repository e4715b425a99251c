// Stand-in for Guava's ImmutableList: a list over a fixed array that cannot change.
package app.ads;

import java.util.AbstractList;
import java.util.ListIterator;

public final class FixedList<E> extends AbstractList<E> {
    public static final FixedList EMPTY = new FixedList(new Object[0]);

    private final Object[] items;

    public FixedList(Object[] items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return new ListCursor<E>(this, index);
    }
}
