// Stand-in for a media library's VorbisReader: reads the Vorbis identification, comment and setup
// headers, and each audio packet's duration from its mode's block size.
package app.ads;

import java.util.Arrays;
import java.util.List;

public final class PatternStreamReader extends BitstreamReader {
    private byte[] idHeader;
    private int channels;
    private int rate;
    private int blockSize0;
    private int blockSize1;
    private List<String> comments;
    /** Per mode: whether it uses the long block. Null until the setup header is read. */
    private boolean[] modeBlockFlags;
    private int modeBits;
    private int previousBlockSize;
    private boolean seenFirstAudioPacket;

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            idHeader = null;
            comments = null;
            modeBlockFlags = null;
        }
        previousBlockSize = 0;
        seenFirstAudioPacket = false;
    }

    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws ParsingException {
        if (modeBlockFlags != null) {
            Checks.checkNotNull(setupData.format);
            return false;
        }
        if (idHeader == null) {
            // version, channels, rate, three bitrates, then both block sizes as powers of two
            SharedUtils.verifyHeaderPattern(1, packet, false);
            packet.readLittleEndianUnsignedInt();
            channels = packet.readUnsignedByte();
            rate = (int) packet.readLittleEndianUnsignedInt();
            packet.skipBytes(12);
            int sizes = packet.readUnsignedByte();
            blockSize0 = 1 << (sizes & 0x0F);
            blockSize1 = 1 << (sizes >> 4);
            idHeader = Arrays.copyOf(packet.data, packet.limit);
            return true;
        }
        if (comments == null) {
            SharedUtils.verifyHeaderPattern(3, packet, false);
            comments = SharedUtils.readComments(packet);
            return true;
        }
        SharedUtils.verifyHeaderPattern(5, packet, false);
        modeBlockFlags = readModeBlockFlags(packet);
        modeBits = 32 - Integer.numberOfLeadingZeros(modeBlockFlags.length - 1);
        byte[] setup = Arrays.copyOf(packet.data, packet.limit);
        setupData.format = new TrackFormat("audio/vorbis", channels, rate, Arrays.asList(idHeader, setup), comments);
        return true;
    }

    @Override
    public long packetDuration(ParsableBuffer packet) {
        int first = packet.data[0];
        // header packets have the low bit set
        if ((first & 1) == 1) {
            return -1;
        }
        int mode = (first >> 1) & (255 >>> (8 - modeBits));
        int blockSize = modeBlockFlags[mode] ? blockSize1 : blockSize0;
        // Each packet completes the overlap of its window with the previous one.
        int samples = seenFirstAudioPacket ? (blockSize + previousBlockSize) / 4 : 0;
        seenFirstAudioPacket = true;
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
