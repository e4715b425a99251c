// Stand-in for a media library's extractor output: receives the tracks and the seek map an
// extractor finds.
package app.ads;

public interface OutputSink {
    TrackSink createTrack(int id, int type);

    void finishTracks();

    void setSeekMap(SeekTable seekTable);
}
