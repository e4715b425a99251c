package app.ads;

import java.io.IOException;

/**
 * Narrows a byte range between a floor and a ceiling position until it is no wider than threshold,
 * then reports where the input should stand.
 */
public abstract class ChunkedReader {

    public final PositionSearcher loader;
    public final int threshold;
    public final SeekBounds index;

    public SeekOperation currentSegment;

    public ChunkedReader(TimestampConverter seekMap, PositionSearcher segmentLoader, long startPosition, long endPosition, long timeUs, long position, long chunkSize, int minSegmentLength) {
        this.loader = segmentLoader;
        this.threshold = minSegmentLength;
        this.index = new SeekBounds(seekMap, startPosition, endPosition, timeUs, position, chunkSize);
    }

    /**
     * Calling again with the same index keeps the current narrowing state. A new index starts a
     * fresh operation over the full bounds in index.
     */
    public final void startSegment(long segmentIndex) {
        if (currentSegment == null || currentSegment.seekTime != segmentIndex) {
            currentSegment = new SeekOperation(segmentIndex, index.converter.toTargetTime(segmentIndex), index.floorTime, index.ceilingTime, index.floorPosition, index.ceilingPosition);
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
            long currentSegmentStartByte = segment.floorPosition;
            long currentSegmentEndByte = segment.ceilingPosition;

            // A range of threshold bytes or fewer is close enough, so the floor position is taken
            // as the answer.
            if (currentSegmentEndByte - currentSegmentStartByte <= threshold) {
                currentSegment = null;
                loader.onSeekFinished();
                return resolveEnd(extractorInput, currentSegmentStartByte, seekPosition);
            }

            long segmentEndByte = segment.nextSearchPosition;
            long bytesNeeded = segmentEndByte - extractorInput.getPosition();
            // Skips only forward gaps of at most 262144 bytes. A backward or larger gap is handed
            // to the caller as a seek instead.
            boolean useSkipping = (bytesNeeded < 0 || bytesNeeded > 262144) ? false : true;

            if (useSkipping) {
                ((StreamByteInput) extractorInput).skipFully((int) bytesNeeded);
            } else {
                return resolveEnd(extractorInput, segmentEndByte, seekPosition);
            }

            // Resets the peek position so the search starts peeking at the current read position.
            extractorInput.resetPeekPosition();
            SearchResult nextValue = loader.search(extractorInput, segment.targetTime);

            int outcome = nextValue.type;
            long newStartByte = nextValue.time;
            long newEndByte = nextValue.position;

            // -3 resolves at the probed position, -2 raises the floor, -1 lowers the ceiling, and
            // any other code resolves at the returned position.
            if (outcome == -3) {
                currentSegment = null;
                loader.onSeekFinished();
                return resolveEnd(extractorInput, segmentEndByte, seekPosition);
            } else if (outcome == -2) {
                segment.floorTime = newStartByte;
                segment.floorPosition = newEndByte;
                segment.updateNextSearchPosition();
            } else if (outcome != -1) {
                long remainingBytes = newEndByte - extractorInput.getPosition();
                // The 262144 bound keeps the int cast exact. Outside it, the caller seeks instead.
                if (remainingBytes >= 0 && remainingBytes <= 262144) {
                    ((StreamByteInput) extractorInput).skipFully((int) remainingBytes);
                }
                currentSegment = null;
                loader.onSeekFinished();
                return resolveEnd(extractorInput, newEndByte, seekPosition);
            } else {
                segment.ceilingTime = newStartByte;
                segment.ceilingPosition = newEndByte;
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
