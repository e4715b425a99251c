// Stand-in for a media library's seeker over an Ogg stream of known length: takes the duration
// from the last page's granule, and for a seek reads page headers from the start of the audio on
// to a page that begins with a whole packet, at or before the one on which the packet holding the
// target granule begins.
package app.ads;

import java.io.IOException;

public final class DefaultPageSeeker implements PageSeeker {
    private final PageHeader page = new PageHeader();
    /** Where page bodies are peeked over. */
    private final byte[] body = new byte[255 * 255];
    private final BitstreamReader streamReader;
    private final long payloadStart;
    private final long payloadEnd;
    /** Granules in the stream; -1 until the last page was read. */
    private long totalGranules = -1;
    /** Where reading goes on after the last page was read; -1 before the jump to it. */
    private long resumeAt = -1;
    /** The granule a seek looks for; -1 when no seek is pending. */
    private long targetGranule = -1;

    public DefaultPageSeeker(BitstreamReader streamReader, long payloadStart, long payloadEnd, long firstPayloadPageSize, long firstPayloadPageGranule, boolean firstPayloadPageIsLastPage) {
        this.streamReader = streamReader;
        this.payloadStart = payloadStart;
        this.payloadEnd = payloadEnd;
        if (firstPayloadPageIsLastPage) {
            totalGranules = firstPayloadPageGranule;
        }
    }

    @Override
    public long nextPosition(InputSource input) throws IOException {
        if (totalGranules < 0) {
            if (resumeAt < 0) {
                // The last page starts at most one page size before the end.
                resumeAt = input.getPosition();
                return Math.max(resumeAt, payloadEnd - PageHeader.MAX_PAGE_SIZE);
            }
            totalGranules = readOn(input, Long.MAX_VALUE);
            return resumeAt;
        }
        if (targetGranule < 0) {
            return -1;
        }
        if (input.getPosition() != payloadStart) {
            return payloadStart;
        }
        // Stops at the first page that, with the pages going on with its last packet, holds a
        // packet ending past the target: its first whole packet starts at the granule before it.
        long granule = readOn(input, targetGranule);
        targetGranule = -1;
        return -(granule + 2);
    }

    /**
     * Skips a page together with the pages that continue its last packet (header flag 0x01) while
     * their granules are at most limit; gives the highest granule skipped.
     */
    private long readOn(InputSource input, long limit) throws IOException {
        long granule = 0;
        while (page.find(input) && page.parse(input, true)) {
            long last = granule;
            int size = 0;
            do {
                last = Math.max(last, page.granule);
                size += page.headerSize + page.bodySize;
            } while (input.peekBytes(body, 0, page.bodySize, true) && page.parse(input, true) && (page.flags & 1) != 0);
            if (last > limit || !input.skipBytes(size, true)) {
                break;
            }
            granule = last;
        }
        input.resetPeek();
        return granule;
    }

    @Override
    public void startSeek(long granule) {
        targetGranule = granule;
    }

    @Override
    public SeekTable createSeekTable() {
        return new SeekTable() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return totalGranules * 1000000 / streamReader.sampleRate;
            }

            @Override
            public long getPosition(long timeUs) {
                // Every seek reads on from the start of the audio to its page.
                return payloadStart;
            }
        };
    }
}
