// Stand-in for a media library's Ogg header results: what a stream's header packets gave.
package app.ads;

public final class HeaderData {
    public TrackFormat format;
    /** A codec's own seeker, or null to use the page seeker. */
    public PageSeeker seeker;
}
