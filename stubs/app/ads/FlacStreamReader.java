// Stand-in for a media library's FlacReader for FLAC in Ogg: reads STREAMINFO from the first
// packet, passes the other metadata packets, and reads each audio frame's block size.
package app.ads;

import java.util.Arrays;
import java.util.Collections;

public final class FlacStreamReader extends BitstreamReader {
    /** The first packet: 0x7F "FLAC", version, header count, "fLaC", block header, STREAMINFO. */
    private static final int STREAM_INFO_OFFSET = 17;

    private boolean streamInfoRead;

    @Override
    public void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            streamInfoRead = false;
        }
    }

    @Override
    public boolean readHeaders(ParsableBuffer packet, long position, HeaderData setupData) {
        byte[] data = packet.data;
        if (!streamInfoRead) {
            streamInfoRead = true;
            // STREAMINFO: block sizes (2+2), frame sizes (3+3), then 20 bits of sample rate and 3
            // of channel count less one.
            int at = STREAM_INFO_OFFSET + 10;
            int sampleRate = ((data[at] & 0xFF) << 12) | ((data[at + 1] & 0xFF) << 4) | ((data[at + 2] & 0xFF) >> 4);
            int channels = ((data[at + 2] >> 1) & 7) + 1;
            byte[] metadata = Arrays.copyOfRange(data, 9, packet.limit);
            setupData.format = new TrackFormat("audio/flac", channels, sampleRate, Collections.singletonList(metadata), null);
            return true;
        }
        if (isAudioPacket(data)) {
            Checks.checkNotNull(setupData.format);
            return false;
        }
        return true;
    }

    @Override
    public long packetDuration(ParsableBuffer packet) {
        if (!isAudioPacket(packet.data)) {
            return -1;
        }
        // Frame header: sync code (2 bytes), then the block size key in the top 4 bits.
        int key = (packet.data[2] & 0xFF) >> 4;
        if (key == 6 || key == 7) {
            // the size follows the coded frame or sample number
            packet.setPosition(4);
            packet.readUtf8EncodedLong();
        }
        int samples;
        if (key == 1) {
            samples = 192;
        } else if (key >= 2 && key <= 5) {
            samples = 576 << (key - 2);
        } else if (key == 6) {
            samples = packet.readUnsignedByte() + 1;
        } else if (key == 7) {
            samples = packet.readUnsignedShort() + 1;
        } else if (key >= 8) {
            samples = 256 << (key - 8);
        } else {
            samples = -1;
        }
        packet.setPosition(0);
        return samples;
    }

    private static boolean isAudioPacket(byte[] data) {
        return data[0] == (byte) 0xFF;
    }
}
