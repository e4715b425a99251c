// Stand-in for a media library's OggPageHeader: reads the header of one Ogg page (RFC 3533).
package app.ads;

import java.io.IOException;

public final class PageHeader {
    /** "OggS" */
    public static final int CAPTURE_PATTERN = 0x4f676753;
    public static final int EMPTY_PAGE_HEADER_SIZE = 27;
    public static final int MAX_SEGMENT_COUNT = 255;
    public static final int MAX_PAGE_PAYLOAD = 255 * 255;
    public static final int MAX_PAGE_SIZE = EMPTY_PAGE_HEADER_SIZE + MAX_SEGMENT_COUNT + MAX_PAGE_PAYLOAD;

    public int revision;
    /** 0x01 continued packet, 0x02 first page of the stream, 0x04 last page. */
    public int flags;
    public long granule;
    public long serial;
    public long sequenceNumber;
    public long checksum;
    public int segmentCount;
    public int headerSize;
    public int bodySize;
    /** Lengths of the page's segments; a segment shorter than 255 ends a packet. */
    public final int[] laces = new int[MAX_SEGMENT_COUNT];

    private final ParsableBuffer scratch = new ParsableBuffer(MAX_SEGMENT_COUNT);

    public void reset() {
        revision = 0;
        flags = 0;
        granule = 0;
        serial = 0;
        sequenceNumber = 0;
        checksum = 0;
        segmentCount = 0;
        headerSize = 0;
        bodySize = 0;
    }

    /** Advances the input to the next capture pattern, returning false when none comes first. */
    public boolean skipToNextPage(InputSource input) throws IOException {
        return skipToNextPage(input, -1);
    }

    /** As skipToNextPage(input), looking only before limit (-1 for none). */
    public boolean skipToNextPage(InputSource input, long limit) throws IOException {
        input.resetPeek();
        scratch.reset(4);
        while ((limit == -1 || input.getPosition() + 4 < limit) && input.peekBytes(scratch.data, 0, 4, true)) {
            scratch.setPosition(0);
            if (scratch.readUnsignedInt() == CAPTURE_PATTERN) {
                input.resetPeek();
                return true;
            }
            input.skipBytes(1);
        }
        while ((limit == -1 || input.getPosition() < limit) && input.skipBytes(1, true)) {
        }
        return false;
    }

    /**
     * Peeks a page header at the input's peek position. With quiet set, a missing capture pattern,
     * an unknown version or the end of input give false; otherwise the latter two throw.
     */
    public boolean parse(InputSource input, boolean quiet) throws IOException {
        reset();
        scratch.reset(EMPTY_PAGE_HEADER_SIZE);
        if (!peek(input, EMPTY_PAGE_HEADER_SIZE, quiet) || scratch.readUnsignedInt() != CAPTURE_PATTERN) {
            return false;
        }
        revision = scratch.readUnsignedByte();
        if (revision != 0) {
            if (quiet) {
                return false;
            }
            throw ParsingException.create("unsupported bit stream revision", null);
        }
        flags = scratch.readUnsignedByte();
        granule = scratch.readLittleEndianLong();
        serial = scratch.readLittleEndianUnsignedInt();
        sequenceNumber = scratch.readLittleEndianUnsignedInt();
        checksum = scratch.readLittleEndianUnsignedInt();
        segmentCount = scratch.readUnsignedByte();
        headerSize = EMPTY_PAGE_HEADER_SIZE + segmentCount;
        scratch.reset(segmentCount);
        if (!peek(input, segmentCount, quiet)) {
            return false;
        }
        for (int i = 0; i < segmentCount; i++) {
            laces[i] = scratch.readUnsignedByte();
            bodySize += laces[i];
        }
        return true;
    }

    private boolean peek(InputSource input, int length, boolean quiet) throws IOException {
        return input.peekBytes(scratch.data, 0, length, quiet);
    }
}
