// Stand-in for a media library's Vorbis in Ogg reader: reads the Vorbis identification, comment
// and setup headers, and each audio packet's duration from its mode's block size (Vorbis I spec).
package app.ads;

import java.util.Arrays;
import java.util.List;

public final class PatternStreamReader extends BitstreamReader {
    private byte[] idHeader;
    private List<String> comments;
    /** Per mode: whether it uses the long block. */
    private boolean[] modeBlockFlags;
    private int modeBits;
    private int blockSize0;
    private int blockSize1;
    /** Block size of the audio packet before; 0 when there was none. */
    private int previousBlockSize;

    @Override
    public void reset(boolean readHeaders) {
        super.reset(readHeaders);
        previousBlockSize = 0;
    }

    /** Headers have an odd type byte (1 identification, 3 comment, 5 setup), audio packets an even one. */
    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws ParsingException {
        int type = packet.data[0];
        if ((type & 1) == 0) {
            return audioStarts(setupData);
        }
        SharedUtils.verifyHeaderPattern(type, packet, false);
        if (type == 1) {
            idHeader = Arrays.copyOf(packet.data, packet.limit);
            // after the type and "vorbis": version (4), channels (1), rate (4), three bitrates (12),
            // then both block sizes as powers of two (4 bits each)
            blockSize0 = 1 << (idHeader[28] & 0x0F);
            blockSize1 = 1 << ((idHeader[28] >> 4) & 0x0F);
        } else if (type == 3) {
            comments = SharedUtils.readComments(packet);
        } else {
            modeBlockFlags = readModeBlockFlags(packet);
            modeBits = 32 - Integer.numberOfLeadingZeros(modeBlockFlags.length - 1);
            int rate = (idHeader[12] & 0xFF) | (idHeader[13] & 0xFF) << 8 | (idHeader[14] & 0xFF) << 16 | idHeader[15] << 24;
            List<byte[]> initData = Arrays.asList(idHeader, Arrays.copyOf(packet.data, packet.limit));
            setupData.format = new TrackFormat("audio/vorbis", idHeader[11] & 0xFF, rate, initData, comments);
        }
        return true;
    }

    @Override
    public long packetDuration(ParsableBuffer packet) {
        int first = packet.data[0];
        if ((first & 1) == 1) {
            return -1;
        }
        // After the packet type bit comes the mode number.
        int mode = (first >> 1) & ((1 << modeBits) - 1);
        int blockSize = modeBlockFlags[mode] ? blockSize1 : blockSize0;
        // Each packet completes the overlap of its window with the one before.
        int samples = previousBlockSize == 0 ? 0 : (blockSize + previousBlockSize) / 4;
        previousBlockSize = blockSize;
        return samples;
    }

    /**
     * The mode configurations close the setup header (block flag 1 bit, window type 16, transform
     * type 16, mapping 8, each zero-typed, then a framing bit). They are read backwards from the
     * end, which spares decoding the codebooks, floors and residues before them; the mode count
     * (6 bits) just before them confirms how many there are.
     */
    static boolean[] readModeBlockFlags(ParsableBuffer packet) throws ParsingException {
        byte[] data = packet.data;
        int end = packet.limit * 8;
        while (end > 0 && bits(data, end, 1) == 0) {
            end--;
        }
        end--;
        boolean[] backwards = new boolean[64];
        int count = 0;
        int found = 0;
        while (end >= 41 && count < 64) {
            if (bits(data, end, 8) > 63 || bits(data, end - 8, 16) != 0 || bits(data, end - 24, 16) != 0) {
                break;
            }
            backwards[count++] = bits(data, end - 40, 1) == 1;
            end -= 41;
            if (end >= 6 && bits(data, end, 6) + 1 == count) {
                found = count;
            }
        }
        if (found == 0) {
            throw ParsingException.create("no mode configurations in the setup header", null);
        }
        boolean[] flags = new boolean[found];
        for (int i = 0; i < found; i++) {
            flags[i] = backwards[found - 1 - i];
        }
        return flags;
    }

    /** The count bits ending before bit end; Vorbis packs bits from the low end of each byte. */
    private static int bits(byte[] data, int end, int count) {
        int value = 0;
        for (int i = 1; i <= count; i++) {
            int bit = end - i;
            value = (value << 1) | ((data[bit >> 3] >> (bit & 7)) & 1);
        }
        return value;
    }
}
