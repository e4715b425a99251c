// Stand-in for a media library's per-codec Ogg stream reader: the extractor drives its state (0
// headers, 1 skip headers, 2 payload, 3 end); a codec reads its header packets and tells each
// audio packet's duration in granules.
package app.ads;

import java.io.IOException;

public abstract class BitstreamReader {
    public final PacketReader packetReader = new PacketReader();
    public OutputSink output;
    public TrackSink trackOutput;
    public PageSeeker seeker;
    public HeaderData setupData = new HeaderData();
    public int state;
    public int sampleRate;
    /** Stream position just after the last header packet. */
    public long payloadStart;
    public long pendingPacketLength;
    public long currentGranule;
    /** Packets ending before this granule are not output; -1 when no seek is pending. */
    public long targetGranule;
    public boolean seekMapSet;
    public boolean formatSet;

    /** Starts over: with readHeaders set the headers are read again, otherwise skipped. */
    public void reset(boolean readHeaders) {
        if (readHeaders) {
            setupData = new HeaderData();
            payloadStart = 0;
        }
        state = readHeaders ? 0 : 1;
        targetGranule = -1;
        currentGranule = 0;
    }

    /**
     * Reads one header packet into setupData. Returns true when it was a header, false when the
     * packet is the first audio packet (setupData.format is then set).
     */
    public abstract boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws IOException;

    /** The packet's duration in granules, or -1 for a packet that is not audio. */
    public abstract long packetDuration(ParsableBuffer packet);

    public void onSeekEnd(long granule) {
        currentGranule = granule;
    }

    /** For a packet that is not a header: the headers before it must have given a format. */
    static boolean audioStarts(HeaderData setupData) throws ParsingException {
        if (setupData.format == null) {
            throw ParsingException.create("stream headers missing", null);
        }
        return false;
    }
}
