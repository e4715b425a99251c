// Stand-in for a media library's OpusReader: reads the OpusHead and OpusTags headers and each
// packet's duration from its TOC byte (RFC 6716, RFC 7845). Opus always decodes at 48 kHz.
package app.ads;

import java.util.Arrays;
import java.util.Collections;

public final class SignatureStreamReader extends BitstreamReader {
    public static final byte[] ID_SIGNATURE = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    public static final byte[] COMMENT_SIGNATURE = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};
    public static final int SAMPLE_RATE = 48000;

    private boolean commentsSeen;

    /** Whether the packet starts with prefix; the position is left where it was. */
    public static boolean startsWith(ParsableBuffer packet, byte[] prefix) {
        if (packet.bytesLeft() < prefix.length) {
            return false;
        }
        return Arrays.equals(Arrays.copyOfRange(packet.data, packet.position, packet.position + prefix.length), prefix);
    }

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            commentsSeen = false;
        }
    }

    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws ParsingException {
        if (startsWith(packet, ID_SIGNATURE)) {
            if (setupData.format == null) {
                // OpusHead: signature, version, channel count at byte 9, pre-skip, input rate, gain...
                byte[] head = Arrays.copyOf(packet.data, packet.limit);
                setupData.format = new TrackFormat("audio/opus", head[9] & 0xFF, SAMPLE_RATE, Collections.singletonList(head), null);
            }
            return true;
        }
        Checks.checkNotNull(setupData.format);
        if (startsWith(packet, COMMENT_SIGNATURE)) {
            if (!commentsSeen) {
                commentsSeen = true;
                packet.skipBytes(COMMENT_SIGNATURE.length);
                TrackFormat f = setupData.format;
                setupData.format = new TrackFormat(f.sampleMimeType, f.channelCount, f.sampleRate, f.initializationData, SharedUtils.readComments(packet));
            }
            return true;
        }
        return false;
    }

    @Override
    public long packetDuration(ParsableBuffer packet) {
        return timeUsToGranule(packetDurationUs(packet.data));
    }

    /** The TOC byte gives the frame size (config, top 5 bits) and the frame count (low 2 bits). */
    static long packetDurationUs(byte[] packet) {
        int toc = packet[0] & 0xFF;
        int frames;
        switch (toc & 3) {
            case 0:
                frames = 1;
                break;
            case 1:
            case 2:
                frames = 2;
                break;
            default:
                frames = packet[1] & 0x3F;
                break;
        }
        int config = toc >> 3;
        int length = config & 3;
        if (config >= 16) {
            length = 2500 << length;
        } else if (config >= 12) {
            length = 10000 << (length & 1);
        } else if (length == 3) {
            length = 60000;
        } else {
            length = 10000 << length;
        }
        return (long) frames * length;
    }
}
