// Stand-in for a media library's seek map: tells whether a stream can seek, its duration and the
// byte position to start reading from for a time.
package app.ads;

public interface SeekTable {
    boolean isSeekable();

    /** Duration in microseconds, or -1 when unknown. */
    long getDurationUs();

    long getPosition(long timeUs);
}
