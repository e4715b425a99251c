// Stand-in for a media library's default extractor input: the stream is held in memory and the
// input stands at a given position of it, as a reopened stream would after a seek.
package app.ads;

import java.io.EOFException;
import java.io.IOException;

public class BufferedInput implements InputSource {
    public final byte[] data;
    public final long length;
    public long position;
    public long peekPosition;

    /** length is data.length, or -1 for a stream whose length is not known. */
    public BufferedInput(byte[] data, long position, long length) {
        this.data = data;
        this.length = length;
        this.position = position;
        this.peekPosition = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void resetPeek() {
        peekPosition = position;
    }

    private boolean fits(long from, int count, boolean allowEnd) throws EOFException {
        if (from + count <= data.length) {
            return true;
        }
        if (allowEnd) {
            return false;
        }
        throw new EOFException();
    }

    @Override
    public boolean peekBytes(byte[] target, int offset, int count, boolean allowEnd) throws IOException {
        if (!fits(peekPosition, count, allowEnd)) {
            return false;
        }
        System.arraycopy(data, (int) peekPosition, target, offset, count);
        peekPosition += count;
        return true;
    }

    @Override
    public boolean readBytes(byte[] target, int offset, int count, boolean allowEnd) throws IOException {
        if (!fits(position, count, allowEnd)) {
            return false;
        }
        System.arraycopy(data, (int) position, target, offset, count);
        position += count;
        peekPosition = position;
        return true;
    }

    @Override
    public boolean skipBytes(int count, boolean allowEnd) throws IOException {
        if (!fits(position, count, allowEnd)) {
            return false;
        }
        position += count;
        peekPosition = position;
        return true;
    }

    @Override
    public void skipBytes(int count) throws IOException {
        skipBytes(count, false);
    }
}
