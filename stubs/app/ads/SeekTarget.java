// Stand-in for a media library's PositionHolder as the binary-search seeker uses it: where the
// input must stand before the next call.
package app.ads;

public final class SeekTarget {
    public long position;
}
