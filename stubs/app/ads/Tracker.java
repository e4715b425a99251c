// Stand-in for a small SDK-side tracking list: entries kept in an ArrayList of the given initial
// capacity (a value key's tracked entries, an ad session's registered views).
package app.ads;

import java.util.ArrayList;

public final class Tracker {
    public final ArrayList entries;

    public Tracker(int capacity) {
        this.entries = new ArrayList(capacity);
    }
}
