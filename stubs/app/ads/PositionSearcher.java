// Stand-in for a media library's BinarySearchSeeker.TimestampSeeker: looks at the input for the
// timestamp nearest a target.
package app.ads;

import java.io.IOException;

public interface PositionSearcher {
    SearchResult search(ByteInput input, long targetTime) throws IOException;

    void onSeekFinished();
}
