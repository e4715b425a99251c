// Stand-in for a collections library's iterator helpers: the shared cursor over no elements.
package app.ads;

public final class SharedLists {
    public static final ListCursor EMPTY_CURSOR = new ListCursor(FixedList.EMPTY);
}
