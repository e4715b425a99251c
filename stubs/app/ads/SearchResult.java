// Stand-in for a media library's BinarySearchSeeker.TimestampSearchResult: what one probe found.
package app.ads;

public final class SearchResult {
    /** -3 no timestamp in range, -2 probe was before the target, -1 after it, 0 target found. */
    public final int type;
    /** The timestamp found (for -2 and -1 the new floor or ceiling time). */
    public final long time;
    /** The byte position to resume or narrow at. */
    public final long position;

    public SearchResult(int type, long time, long position) {
        this.type = type;
        this.time = time;
        this.position = position;
    }
}
