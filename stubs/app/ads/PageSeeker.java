// Stand-in for a media library's Ogg seeker: finds where to read from for a granule.
package app.ads;

import java.io.IOException;

public interface PageSeeker {
    /**
     * Does one step. Returns a byte position (0 or more) the input must be moved to, -(g + 2)
     * once reading may go on from granule g, or -1 when nothing is pending.
     */
    long nextPosition(InputSource input) throws IOException;

    /** Called once the first pass of nextPosition is over; never null. */
    SeekTable createSeekTable();

    void startSeek(long targetGranule);
}
