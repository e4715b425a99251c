// Stand-in for a media library's default extractor input as its binary-search seeker uses it.
package app.ads;

import java.io.IOException;

public class StreamByteInput extends BufferedInput implements ByteInput {
    public StreamByteInput(byte[] data, long position) {
        super(data, position, data.length);
    }

    @Override
    public void resetPeekPosition() {
        resetPeek();
    }

    public void skipFully(int length) throws IOException {
        skipBytes(length);
    }
}
