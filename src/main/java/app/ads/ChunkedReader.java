/*
 * Seeks by bisection over a byte range. startSeek sets a target, and each read call narrows the
 * floor and ceiling positions using a PositionSearcher's verdict at the next search position. read
 * either skips forward in the current input, or returns 1 with a new position in SeekTarget for
 * the caller to move to and expects to be called again. Once the range shrinks to the threshold or
 * the searcher settles the target, the seek ends and onSeekFinished is called.
 */
package app.ads;

import java.io.IOException;

public abstract class ChunkedReader {

    public final PositionSearcher searcher;
    public final int threshold;
    public final SeekBounds bounds;

    public SeekOperation currentSeek;

    /**
     * The bounds built here give every new SeekOperation its starting floor and ceiling times and
     * positions.
     */
    public ChunkedReader(TimestampConverter converter, PositionSearcher searcher, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int threshold) {
        this.searcher = searcher;
        this.threshold = threshold;
        this.bounds = new SeekBounds(converter, durationUs, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Calling again with the same seekTime keeps the current narrowing state. A new seekTime starts
     * a fresh operation over the full bounds.
     */
    public final void startSeek(long seekTime) {
        if (currentSeek == null || currentSeek.seekTime != seekTime) {
            currentSeek = new SeekOperation(seekTime, bounds.converter.toTargetTime(seekTime), bounds.floorTime, bounds.ceilingTime, bounds.floorPosition, bounds.ceilingPosition);
        }
    }

    /**
     * startSeek must have set currentSeek before this runs. Returns 0 when the input already sits
     * at the resolved position, otherwise 1 with that position stored in seekPosition.
     */
    public final int read(ByteInput extractorInput, SeekTarget seekPosition) throws IOException {
        while (true) {
            SeekOperation seek = currentSeek;
            WindowUtils.checkNotNull(seek);
            long floorPosition = seek.floorPosition;
            long ceilingPosition = seek.ceilingPosition;

            // Example: floor 1000, ceiling 1500 and threshold 600 give a span of 500, so the seek
            // ends at the floor position.
            if (ceilingPosition - floorPosition <= threshold) {
                currentSeek = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, floorPosition, seekPosition);
            }

            long searchPosition = seek.nextSearchPosition;
            long bytesToSkip = searchPosition - extractorInput.getPosition();
            // Only forward skips of up to 262144 bytes are done in place, for example from
            // position 1000 to a search position of 5000. A backward or larger jump returns 1 with
            // the search position and keeps currentSeek, so the next read resumes with a zero skip
            // once the caller has repositioned.
            boolean useSkipping = (bytesToSkip < 0 || bytesToSkip > 262144) ? false : true;

            if (useSkipping) {
                ((StreamByteInput) extractorInput).skipFully((int) bytesToSkip);
            } else {
                return resolveEnd(extractorInput, searchPosition, seekPosition);
            }

            extractorInput.resetPeekPosition();
            SearchResult result = searcher.search(extractorInput, seek.targetTime);

            int outcome = result.type;
            long resultTime = result.time;
            long resultPosition = result.position;

            // -3 ends at the search position, -2 raises the floor, -1 lowers the ceiling, and any
            // other type ends the seek at resultPosition.
            if (outcome == -3) {
                currentSeek = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, searchPosition, seekPosition);
            } else if (outcome == -2) {
                seek.floorTime = resultTime;
                seek.floorPosition = resultPosition;
                seek.updateNextSearchPosition();
            } else if (outcome != -1) {
                // A result position within the forward window is skipped to directly, so
                // resolveEnd then returns 0 and no repositioning is needed.
                long remainingBytes = resultPosition - extractorInput.getPosition();
                if (remainingBytes >= 0 && remainingBytes <= 262144) {
                    ((StreamByteInput) extractorInput).skipFully((int) remainingBytes);
                }
                currentSeek = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, resultPosition, seekPosition);
            } else {
                seek.ceilingTime = resultTime;
                seek.ceilingPosition = resultPosition;
                seek.updateNextSearchPosition();
            }
        }
    }

    public static final int resolveEnd(ByteInput extractorInput, long position, SeekTarget seekPosition) {
        if (position == extractorInput.getPosition()) {
            return 0;
        } else {
            seekPosition.position = position;
            return 1;
        }
    }
}
