// Stand-in for a media library's track format: what a decoder needs to know about an audio track.
package app.ads;

import java.util.Collections;
import java.util.List;

public final class TrackFormat {
    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    /** "KEY=value" comments from the stream's comment header. */
    public final List<String> comments;

    public TrackFormat(String sampleMimeType, int channelCount, int sampleRate, List<byte[]> initializationData, List<String> comments) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
        this.comments = comments == null ? Collections.<String>emptyList() : comments;
    }
}
