// Stand-in for a media library's DefaultOggSeeker: reads the last page's granule for the
// duration, then finds the page holding a target granule by a binary search over page headers.
package app.ads;

import java.io.EOFException;
import java.io.IOException;

public final class DefaultPageSeeker implements PageSeeker {
    /** Pages within this many granules before the target are reached by reading on. */
    private static final int MATCH_RANGE = 72000;
    /** A search range narrower than this many bytes is read through. */
    private static final int MATCH_BYTE_RANGE = 100000;
    private static final int DEFAULT_OFFSET = 30000;

    // 0 seek to end, 1 read last page, 2 binary search, 3 skip to the target page, 4 idle
    private int state;
    private final PageHeader pageHeader = new PageHeader();
    private final long payloadStart;
    private final long payloadEnd;
    private final BitstreamReader streamReader;
    private long totalGranules;
    private long positionBeforeSeekToEnd;
    private long targetGranule;
    private long start;
    private long end;
    private long startGranule;
    private long endGranule;

    public DefaultPageSeeker(BitstreamReader streamReader, long payloadStart, long payloadEnd, long firstPayloadPageSize, long firstPayloadPageGranule, boolean firstPayloadPageIsLastPage) {
        this.streamReader = streamReader;
        this.payloadStart = payloadStart;
        this.payloadEnd = payloadEnd;
        if (firstPayloadPageIsLastPage) {
            totalGranules = firstPayloadPageGranule;
            state = 4;
        } else {
            state = 0;
        }
    }

    @Override
    public long nextPosition(InputSource input) throws IOException {
        switch (state) {
            case 4:
                return -1;
            case 0:
                positionBeforeSeekToEnd = input.getPosition();
                state = 1;
                long lastPageSearch = payloadEnd - PageHeader.MAX_PAGE_SIZE;
                if (lastPageSearch > positionBeforeSeekToEnd) {
                    return lastPageSearch;
                }
                // the last page is near: read on to it
            case 1:
                totalGranules = readGranuleOfLastPage(input);
                state = 4;
                return positionBeforeSeekToEnd;
            case 2:
                long position = nextSearchPosition(input);
                if (position != -1) {
                    return position;
                }
                state = 3;
                // close enough: read on to the page
            case 3:
                skipToPageOfTargetGranule(input);
                state = 4;
                return -(startGranule + 2);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void startSeek(long granule) {
        targetGranule = Math.max(0, Math.min(granule, totalGranules - 1));
        state = 2;
        start = payloadStart;
        end = payloadEnd;
        startGranule = 0;
        endGranule = totalGranules;
    }

    @Override
    public SeekTable createSeekTable() {
        return totalGranules != 0 ? new SeekTable() {
            @Override
            public boolean isSeekable() {
                return true;
            }

            @Override
            public long getDurationUs() {
                return streamReader.granuleToTimeUs(totalGranules);
            }

            @Override
            public long getPosition(long timeUs) {
                // A guess a little before the spot, so the search starts behind the target.
                long granule = streamReader.timeUsToGranule(timeUs);
                long guess = payloadStart + granule * (payloadEnd - payloadStart) / totalGranules - DEFAULT_OFFSET;
                return Math.max(payloadStart, Math.min(guess, payloadEnd - 1));
            }
        } : null;
    }

    /** One step of the search: a position to look at next, or -1 once the range is close. */
    private long nextSearchPosition(InputSource input) throws IOException {
        if (start == end) {
            return -1;
        }
        long currentPosition = input.getPosition();
        if (!pageHeader.skipToNextPage(input, end)) {
            if (start == currentPosition) {
                throw new IOException("No ogg page can be found.");
            }
            return start;
        }
        pageHeader.parse(input, false);
        input.resetPeek();
        long granuleDistance = targetGranule - pageHeader.granule;
        int pageSize = pageHeader.headerSize + pageHeader.bodySize;
        if (0 <= granuleDistance && granuleDistance < MATCH_RANGE) {
            return -1;
        }
        if (granuleDistance < 0) {
            end = currentPosition;
            endGranule = pageHeader.granule;
        } else {
            start = input.getPosition() + pageSize;
            startGranule = pageHeader.granule;
        }
        if (end - start < MATCH_BYTE_RANGE) {
            end = start;
            return start;
        }
        long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
        long next = input.getPosition() - offset + (granuleDistance * (end - start) / (endGranule - startGranule));
        return Math.max(start, Math.min(next, end - 1));
    }

    /** Reads on to the page whose granule passes the target, leaving the input at its start. */
    private void skipToPageOfTargetGranule(InputSource input) throws IOException {
        while (true) {
            // With no page left the input is at the end, so parse throws.
            pageHeader.skipToNextPage(input);
            pageHeader.parse(input, false);
            if (pageHeader.granule > targetGranule) {
                break;
            }
            input.skipBytes(pageHeader.headerSize + pageHeader.bodySize);
            start = input.getPosition();
            startGranule = pageHeader.granule;
        }
        input.resetPeek();
    }

    private long readGranuleOfLastPage(InputSource input) throws IOException {
        pageHeader.reset();
        if (!pageHeader.skipToNextPage(input)) {
            throw new EOFException();
        }
        pageHeader.parse(input, false);
        input.skipBytes(pageHeader.headerSize + pageHeader.bodySize);
        long granule = pageHeader.granule;
        while ((pageHeader.flags & 4) != 4 && pageHeader.skipToNextPage(input) && input.getPosition() < payloadEnd) {
            if (!pageHeader.parse(input, true) || !input.skipBytes(pageHeader.headerSize + pageHeader.bodySize, true)) {
                return granule;
            }
            granule = pageHeader.granule;
        }
        return granule;
    }
}
