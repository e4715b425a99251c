// Stand-in for a media library's position holder: where an extractor wants the input to stand next.
package app.ads;

public final class SeekPosition {
    public long position;
}
