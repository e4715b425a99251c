// Stand-in for a media library's track output: receives one track's format, sample bytes and
// sample metadata.
package app.ads;

public interface TrackSink {
    void setFormat(TrackFormat format);

    /** Takes length bytes from data, advancing its position. */
    void appendData(ParsableBuffer data, int length, int part);

    /** Ends a sample of size bytes that ended offset bytes before the last appended byte. */
    void commitSample(long timeUs, int flags, int size, int offset, Object cryptoData);
}
