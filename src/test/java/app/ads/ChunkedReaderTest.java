/*
 * Checks ChunkedReader's seek with a searcher whose timestamps equal byte positions. The first
 * read asks the caller to seek. The second read, with the input moved to that position, ends at
 * the target and finishes the seek.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChunkedReaderTest {
    @Test
    public void asksForSeekOverLargeGapThenNarrowsToSearcherPosition() throws Exception {
        // The searcher reads only the input's position, never these bytes.
        byte[] range = new byte[1000000];
        boolean[] finished = new boolean[1];
        // A made-up stream whose timestamp at each byte is the byte position itself.
        PositionSearcher searcher = new PositionSearcher() {
            public SearchResult search(ByteInput input, long target) {
                long at = input.getPosition();
                // Returns -2 when the target is over 1000 bytes ahead, -1 when the input is past
                // it, and otherwise 0 at the target itself.
                if (target - at > 1000) {
                    return new SearchResult(-2, at, at);
                }
                return at > target ? new SearchResult(-1, at, at) : new SearchResult(0, target, target);
            }

            public void onSeekFinished() {
                finished[0] = true;
            }
        };
        // t -> t keeps each timestamp equal to its byte position.
        ChunkedReader reader = new ChunkedReader(t -> t, searcher, 1000000, 0, 1000000, 0, 1000000, 100) {
        };
        reader.startSeek(600000);
        SeekTarget target = new SeekTarget();

        // The first guess (570000, a twentieth short) is over 262144 bytes ahead: a seek.
        StreamByteInput input = new StreamByteInput(range, 0);
        // A result of 1 tells the caller to move the input to target.position.
        assertEquals(1, reader.read(input, target));
        assertEquals(570000, target.position);

        // Restarts the input at the requested position, as a caller would after the seek.
        input = new StreamByteInput(range, target.position);
        assertEquals(0, reader.read(input, target));
        assertEquals(600000, input.getPosition());
        assertTrue(finished[0]);
        // The finished seek is cleared from the reader, and onSeekFinished has run.
        assertNull(reader.currentSeek);
    }
}
