// Stand-in for a media library's ExtractorInput as the binary-search seeker sees it.
package app.ads;

public interface ByteInput extends InputSource {
    void resetPeekPosition();
}
