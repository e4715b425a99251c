// Stand-in for a media library's position holder as its binary-search seeker uses it: where the
// input must stand before the next call.
package app.ads;

public final class SeekTarget {
    public long position;
}
