package app.ads;

import java.io.IOException;

/**
 * Narrows a byte range between a floor and a ceiling position until it is no wider than threshold,
 * then reports where the input should stand.
 */
public abstract class ChunkedReader {

    public final PositionSearcher searcher;
    public final int threshold;
    public final SeekBounds bounds;

    public SeekOperation currentSegment;

    public ChunkedReader(TimestampConverter converter, PositionSearcher searcher, long durationUs, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int threshold) {
        this.searcher = searcher;
        this.threshold = threshold;
        this.bounds = new SeekBounds(converter, durationUs, floorTime, ceilingTime, floorPosition, ceilingPosition);
    }

    /**
     * Calling again with the same seekTime keeps the current narrowing state. A new seekTime starts
     * a fresh operation over the full bounds.
     */
    public final void startSegment(long seekTime) {
        if (currentSegment == null || currentSegment.seekTime != seekTime) {
            currentSegment = new SeekOperation(seekTime, bounds.converter.toTargetTime(seekTime), bounds.floorTime, bounds.ceilingTime, bounds.floorPosition, bounds.ceilingPosition);
        }
    }

    /**
     * Returns 0 when the input already sits at the resolved position. Returns 1 when the caller
     * must seek to seekPosition.position and call again.
     */
    public final int read(ByteInput extractorInput, SeekTarget seekPosition) throws IOException {
        while (true) {
            SeekOperation segment = currentSegment;
            WindowUtils.checkNotNull(segment);
            long floorPosition = segment.floorPosition;
            long ceilingPosition = segment.ceilingPosition;

            // A range of threshold bytes or fewer is close enough, so the floor position is taken
            // as the answer.
            if (ceilingPosition - floorPosition <= threshold) {
                currentSegment = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, floorPosition, seekPosition);
            }

            long searchPosition = segment.nextSearchPosition;
            long bytesToSkip = searchPosition - extractorInput.getPosition();
            // Skips only forward gaps of at most 262144 bytes. A backward or larger gap is handed
            // to the caller as a seek instead.
            boolean useSkipping = (bytesToSkip < 0 || bytesToSkip > 262144) ? false : true;

            if (useSkipping) {
                ((StreamByteInput) extractorInput).skipFully((int) bytesToSkip);
            } else {
                return resolveEnd(extractorInput, searchPosition, seekPosition);
            }

            // Resets the peek position so the search starts peeking at the current read position.
            extractorInput.resetPeekPosition();
            SearchResult result = searcher.search(extractorInput, segment.targetTime);

            int outcome = result.type;
            long resultTime = result.time;
            long resultPosition = result.position;

            // -3 resolves at the probed position, -2 raises the floor, -1 lowers the ceiling, and
            // any other code resolves at the returned position.
            if (outcome == -3) {
                currentSegment = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, searchPosition, seekPosition);
            } else if (outcome == -2) {
                segment.floorTime = resultTime;
                segment.floorPosition = resultPosition;
                segment.updateNextSearchPosition();
            } else if (outcome != -1) {
                long remainingBytes = resultPosition - extractorInput.getPosition();
                // The 262144 bound keeps the int cast exact. Outside it, the caller seeks instead.
                if (remainingBytes >= 0 && remainingBytes <= 262144) {
                    ((StreamByteInput) extractorInput).skipFully((int) remainingBytes);
                }
                currentSegment = null;
                searcher.onSeekFinished();
                return resolveEnd(extractorInput, resultPosition, seekPosition);
            } else {
                segment.ceilingTime = resultTime;
                segment.ceilingPosition = resultPosition;
                segment.updateNextSearchPosition();
            }
        }
    }

    /**
     * A position equal to the current one needs no seek, so seekPosition is left untouched.
     */
    public static final int resolveEnd(ByteInput extractorInput, long position, SeekTarget seekPosition) {
        if (position == extractorInput.getPosition()) {
            return 0;
        } else {
            seekPosition.position = position;
            return 1;
        }
    }
}
