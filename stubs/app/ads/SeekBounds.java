// Stand-in for a media library's BinarySearchSeeker.BinarySearchSeekMap: the whole range a binary
// search starts from, in stream timestamps and in bytes.
package app.ads;

public final class SeekBounds {
    public final TimestampConverter converter;
    public final long durationUs;
    public final long floorTime;
    public final long ceilingTime;
    public final long floorPosition;
    public final long ceilingPosition;

    public SeekBounds(TimestampConverter converter, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition) {
        this.converter = converter;
        this.durationUs = durationUs;
        this.floorTime = floorTime;
        this.ceilingTime = ceilingTime;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
    }
}
