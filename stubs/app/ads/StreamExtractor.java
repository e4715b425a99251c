// Stand-in for a media library's extractor interface: reads one container format from an input,
// reporting tracks and samples to an output and asking the caller to seek where needed.
package app.ads;

import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    boolean sniffQuietly(InputSource input) throws IOException;

    List getFormats();

    void init(OutputSink output);

    int read(InputSource input, SeekPosition seekPosition) throws IOException;

    void seek(long position, long timeUs);
}
