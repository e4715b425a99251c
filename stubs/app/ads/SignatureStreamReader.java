// Stand-in for a media library's Opus in Ogg reader: reads the OpusHead and OpusTags headers and
// each packet's duration from its TOC byte (RFC 7845, RFC 6716). Opus always decodes at 48 kHz.
package app.ads;

import java.util.Arrays;
import java.util.Collections;

public final class SignatureStreamReader extends BitstreamReader {
    public static final byte[] ID_SIGNATURE = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
    private static final byte[] COMMENT_SIGNATURE = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

    /** Whether the packet starts with prefix at its position; the position is left where it was. */
    public static boolean startsWith(ParsableBuffer packet, byte[] prefix) {
        return packet.bytesLeft() >= prefix.length
                && Arrays.equals(Arrays.copyOfRange(packet.data, packet.position, packet.position + prefix.length), prefix);
    }

    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws ParsingException {
        if (startsWith(packet, ID_SIGNATURE)) {
            // OpusHead: signature, version, then the channel count at byte 9.
            byte[] head = Arrays.copyOf(packet.data, packet.limit);
            setupData.format = new TrackFormat("audio/opus", head[9] & 0xFF, 48000, Collections.singletonList(head), null);
            return true;
        }
        if (setupData.format == null || !startsWith(packet, COMMENT_SIGNATURE)) {
            return audioStarts(setupData);
        }
        TrackFormat format = setupData.format;
        packet.skipBytes(COMMENT_SIGNATURE.length);
        setupData.format = new TrackFormat(format.sampleMimeType, format.channelCount, format.sampleRate, format.initializationData, SharedUtils.readComments(packet));
        return true;
    }

    /**
     * The TOC byte's top 5 bits pick the frame size (configs 0-11 SILK 10/20/40/60 ms, 12-15
     * hybrid 10/20 ms, 16-31 CELT 2.5/5/10/20 ms), its low 2 bits the frame count (one, two, two,
     * or the count in the low 6 bits of the next byte). Samples at 48 kHz: 120 per 2.5 ms.
     */
    @Override
    public long packetDuration(ParsableBuffer packet) {
        int toc = packet.data[0] & 0xFF;
        int config = toc >> 3;
        int frameSamples = config < 12 ? new int[] {480, 960, 1920, 2880}[config & 3] : config < 16 ? 480 << (config & 1) : 120 << (config & 3);
        int code = toc & 3;
        int frames = code == 0 ? 1 : code < 3 ? 2 : packet.data[1] & 0x3F;
        return (long) frames * frameSamples;
    }
}
