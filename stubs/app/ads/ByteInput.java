// Stand-in for a media library's extractor input as its binary-search seeker sees it.
package app.ads;

public interface ByteInput extends InputSource {
    void resetPeekPosition();
}
