// Stand-in for a media library's extractor input: a stream standing at a read position, with a
// peek position at or after it. Reading or skipping brings the peek position back to the read
// position.
package app.ads;

import java.io.IOException;

public interface InputSource {
    long getPosition();

    /** The stream's length, or -1 when it is not known. */
    long getLength();

    void resetPeek();

    /** Returns false (and moves nothing) when the stream ends first and allowEnd is set. */
    boolean peekBytes(byte[] target, int offset, int length, boolean allowEnd) throws IOException;

    boolean readBytes(byte[] target, int offset, int length, boolean allowEnd) throws IOException;

    boolean skipBytes(int length, boolean allowEnd) throws IOException;

    void skipBytes(int length) throws IOException;
}
