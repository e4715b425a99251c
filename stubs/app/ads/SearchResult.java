// Stand-in for a media library's binary-search probe result: what one probe found.
package app.ads;

public final class SearchResult {
    /** -3 resolve at the probed position, -2 raise the floor, -1 lower the ceiling, else resolve at position. */
    public final int type;
    /** The timestamp found: the new floor or ceiling time. */
    public final long time;
    /** The byte position to narrow to or resolve at. */
    public final long position;

    public SearchResult(int type, long time, long position) {
        this.type = type;
        this.time = time;
        this.position = position;
    }
}
