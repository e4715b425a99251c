// Stand-in for the Ogg StreamReader's SetupData: what the header packets gave.
package app.ads;

public final class HeaderData {
    public TrackFormat format;
    /** A codec's own seeker, or null to use the page seeker. */
    public PageSeeker seeker;
}
