// Stand-in for a collections library's immutable list: the shared empty list.
package app.ads;

import java.util.Collections;
import java.util.List;

public final class FixedList {
    public static final List EMPTY = Collections.emptyList();
}
