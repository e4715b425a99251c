// Stand-in for a media library's binary-search seeker's timestamp probe: looks at the input for the
// timestamp nearest a target.
package app.ads;

import java.io.IOException;

public interface PositionSearcher {
    SearchResult search(ByteInput input, long targetTime) throws IOException;

    void onSeekFinished();
}
