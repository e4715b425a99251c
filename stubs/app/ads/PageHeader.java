// Stand-in for a media library's Ogg page header reader: the fixed fields and the segment table of
// one Ogg page (RFC 3533, section 6).
package app.ads;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PageHeader {
    /** The largest page: 27 fixed bytes, 255 lacing values and 255 segments of 255 bytes. */
    public static final int MAX_PAGE_SIZE = 27 + 255 + 255 * 255;

    /** 0x01 continued packet, 0x02 first page of the stream, 0x04 last page. */
    public int flags;
    /** Samples up to the end of the last packet that ends on this page; -1 when none ends here. */
    public long granule;
    public long sequenceNumber;
    public int segmentCount;
    public int headerSize;
    public int bodySize;
    /** Segment lengths; a segment shorter than 255 ends a packet. */
    public final int[] laces = new int[255];

    private final byte[] bytes = new byte[27 + 255];

    /** Moves the input to the next "OggS" at or after its position; false when none is left. */
    public boolean find(InputSource input) throws IOException {
        input.resetPeek();
        while (input.peekBytes(bytes, 0, 4, true)) {
            input.resetPeek();
            if (startsWithCapture()) {
                return true;
            }
            input.skipBytes(1);
        }
        return false;
    }

    /**
     * Peeks a version 0 page header at the input's peek position, leaving the peek position at the
     * page body. Where there is none (or the input ends) it gives false if quiet, else throws.
     */
    public boolean parse(InputSource input, boolean quiet) throws IOException {
        if (!input.peekBytes(bytes, 0, 27, true) || !startsWithCapture() || bytes[4] != 0
                || !input.peekBytes(bytes, 27, bytes[26] & 0xFF, true)) {
            if (quiet) {
                return false;
            }
            throw ParsingException.create("no Ogg page header here", null);
        }
        ByteBuffer fields = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        flags = bytes[5];
        granule = fields.getLong(6);
        sequenceNumber = fields.getInt(18) & 0xFFFFFFFFL;
        segmentCount = bytes[26] & 0xFF;
        headerSize = 27 + segmentCount;
        bodySize = 0;
        for (int i = 0; i < segmentCount; i++) {
            laces[i] = bytes[27 + i] & 0xFF;
            bodySize += laces[i];
        }
        return true;
    }

    private boolean startsWithCapture() {
        return bytes[0] == 'O' && bytes[1] == 'g' && bytes[2] == 'g' && bytes[3] == 'S';
    }
}
