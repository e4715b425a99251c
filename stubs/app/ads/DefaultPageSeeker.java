// Stand-in for a media library's seeker over an Ogg stream of known length: takes the duration
// from the last page's granule, and for a seek reads page headers from the start of the audio on
// to the page holding the target granule.
package app.ads;

import java.io.IOException;

public final class DefaultPageSeeker implements PageSeeker {
    private final PageHeader page = new PageHeader();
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
        // Stops at the first page on which a packet ends past the target: its packets start at
        // the granule of the pages before it.
        long granule = readOn(input, targetGranule);
        targetGranule = -1;
        return -(granule + 2);
    }

    /** Skips whole pages while their granule is at most limit; gives the highest granule skipped. */
    private long readOn(InputSource input, long limit) throws IOException {
        long granule = 0;
        while (page.find(input) && page.parse(input, true) && page.granule <= limit && input.skipBytes(page.headerSize + page.bodySize, true)) {
            granule = Math.max(granule, page.granule);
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
