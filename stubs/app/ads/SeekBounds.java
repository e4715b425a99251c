// Stand-in for a media library's binary-search seek map: the whole range a search starts from, in
// stream timestamps and in bytes.
package app.ads;

public final class SeekBounds {
    public final TimestampConverter converter;
    public final long floorTime;
    public final long ceilingTime;
    public final long floorPosition;
    public final long ceilingPosition;

    /** durationUs is not needed here. */
    public SeekBounds(TimestampConverter converter, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition) {
        this.converter = converter;
        this.floorTime = floorTime;
        this.ceilingTime = ceilingTime;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
    }
}
