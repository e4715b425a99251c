// Stand-in for a media library's reader of FLAC in Ogg: takes STREAMINFO from the first packet,
// passes the other metadata packets, and reads each audio frame's block size (FLAC format spec).
package app.ads;

import java.util.Arrays;
import java.util.Collections;

public final class FlacStreamReader extends BitstreamReader {
    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) throws ParsingException {
        byte[] data = packet.data;
        if (data[0] == (byte) 0xFF) {
            return audioStarts(setupData);
        }
        if (data[0] == 0x7F) {
            // 0x7F "FLAC", version (2), header count (2), "fLaC", block header (4), then STREAMINFO:
            // block sizes (2+2), frame sizes (3+3), 20 bits of sample rate, 3 of channel count less one.
            int rate = ((data[27] & 0xFF) << 12) | ((data[28] & 0xFF) << 4) | ((data[29] & 0xFF) >> 4);
            int channels = ((data[29] >> 1) & 7) + 1;
            byte[] streamHeader = Arrays.copyOfRange(data, 9, packet.limit);
            setupData.format = new TrackFormat("audio/flac", channels, rate, Collections.singletonList(streamHeader), null);
        }
        return true;
    }

    @Override
    public long packetDuration(ParsableBuffer packet) {
        byte[] data = packet.data;
        // Audio frames open with the sync code 0xFFF8 or 0xFFF9.
        if (data[0] != (byte) 0xFF) {
            return -1;
        }
        int blockSizeCode = (data[2] & 0xFF) >> 4;
        if (blockSizeCode >= 8) {
            return 256 << (blockSizeCode - 8);
        }
        if (blockSizeCode >= 2 && blockSizeCode <= 5) {
            return 576 << (blockSizeCode - 2);
        }
        if (blockSizeCode < 2) {
            return blockSizeCode == 1 ? 192 : -1;
        }
        // 6 and 7: the size less one (8 or 16 bits) follows the frame or sample number, which is
        // coded from byte 4 like a UTF-8 character (its leading ones tell its length).
        int sizeOffset = 4 + Math.max(1, Integer.numberOfLeadingZeros(~(data[4] << 24)));
        return (blockSizeCode == 6 ? data[sizeOffset] & 0xFF : ((data[sizeOffset] & 0xFF) << 8) | (data[sizeOffset + 1] & 0xFF)) + 1;
    }
}
