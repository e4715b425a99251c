// Stand-in for a media library's Ogg packet reader: joins the segments of Ogg pages into whole
// packets, also across page boundaries (RFC 3533, section 5).
package app.ads;

import java.io.IOException;

public final class PacketReader {
    public final PageHeader pageHeader = new PageHeader();
    /** The packet last read, from position 0 to limit. */
    public final ParsableBuffer buffer = new ParsableBuffer(0);
    /** Next segment to read on the current page, or -1 when a new page must be read first. */
    public int segmentIndex = -1;
    /** Whether buffer holds a whole packet. */
    public boolean populated;
    /** Set while skipping the tail of a packet whose head was not read (as after a seek). */
    private boolean skipping;

    /** Reads the next whole packet into buffer; false at the end of input. Empty packets are passed. */
    public boolean readPacket(InputSource input) throws IOException {
        if (populated) {
            populated = false;
            buffer.reset(0);
        }
        while (!populated) {
            if (segmentIndex < 0) {
                if (!pageHeader.find(input) || !pageHeader.parse(input, true) || !input.skipBytes(pageHeader.headerSize, true)) {
                    return false;
                }
                skipping = (pageHeader.flags & 1) != 0 && buffer.limit == 0;
                segmentIndex = 0;
            }
            if (segmentIndex == pageHeader.segmentCount) {
                segmentIndex = -1;
                continue;
            }
            int lace = pageHeader.laces[segmentIndex++];
            if (skipping) {
                if (!input.skipBytes(lace, true)) {
                    return false;
                }
            } else {
                buffer.ensureCapacity(buffer.limit + lace);
                if (!input.readBytes(buffer.data, buffer.limit, lace, true)) {
                    return false;
                }
                buffer.limit += lace;
            }
            if (lace < 255) {
                populated = !skipping && buffer.limit > 0;
                skipping = false;
            }
        }
        return true;
    }
}
