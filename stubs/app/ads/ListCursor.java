// Stand-in for a collections library's unmodifiable iterator: walks a list and refuses removal.
package app.ads;

import java.util.Iterator;
import java.util.List;

public final class ListCursor<E> implements Iterator<E> {
    private final Iterator<E> items;

    public ListCursor(List<E> list) {
        items = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public E next() {
        return items.next();
    }
}
