// Stand-in for a media library's OggPacket: joins the lacing segments of Ogg pages into whole
// packets, also across page boundaries.
package app.ads;

import java.io.IOException;

public final class PacketReader {
    public final PageHeader pageHeader = new PageHeader();
    /** The packet last read, from position 0 to limit. */
    public final ParsableBuffer buffer = new ParsableBuffer(PageHeader.MAX_PAGE_PAYLOAD);
    /** Next segment to read on the current page, or -1 at the start of a page. */
    public int segmentIndex = -1;
    public boolean populated;
    private int segmentCount;

    public PacketReader() {
        buffer.reset(0);
    }

    /** Reads the next whole packet into buffer; false at the end of input. */
    public boolean readPacket(InputSource input) throws IOException {
        if (populated) {
            populated = false;
            buffer.reset(0);
        }
        while (!populated) {
            if (segmentIndex < 0) {
                if (!pageHeader.skipToNextPage(input) || !pageHeader.parse(input, true)) {
                    return false;
                }
                int index = 0;
                int bytesToSkip = pageHeader.headerSize;
                // After a seek the page may open with the tail of a packet whose head was not
                // read; that tail is dropped.
                if ((pageHeader.flags & 1) == 1 && buffer.limit == 0) {
                    bytesToSkip += packetSize(index);
                    index += segmentCount;
                }
                if (!input.skipBytes(bytesToSkip, true)) {
                    return false;
                }
                segmentIndex = index;
            }
            int size = packetSize(segmentIndex);
            int nextIndex = segmentIndex + segmentCount;
            if (size > 0) {
                buffer.ensureCapacity(buffer.limit + size);
                if (!input.readBytes(buffer.data, buffer.limit, size, true)) {
                    return false;
                }
                buffer.limit += size;
                // A last segment of 255 bytes means the packet goes on in the next page.
                populated = pageHeader.laces[nextIndex - 1] != 255;
            }
            segmentIndex = nextIndex == pageHeader.segmentCount ? -1 : nextIndex;
        }
        return true;
    }

    /** Sums segments from start up to and including the first one shorter than 255. */
    private int packetSize(int start) {
        segmentCount = 0;
        int size = 0;
        while (start + segmentCount < pageHeader.segmentCount) {
            int length = pageHeader.laces[start + segmentCount++];
            size += length;
            if (length != 255) {
                break;
            }
        }
        return size;
    }
}
