package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the extractor reads the platform's API level.
@RunWith(RobolectricTestRunner.class)
public class OggExtractorTest {
    static final class Output implements OutputSink, TrackSink {
        int tracks;
        TrackFormat format;
        SeekTable seekTable;
        final List<Long> times = new ArrayList<>();
        final List<Integer> sizes = new ArrayList<>();

        public TrackSink createTrack(int id, int type) {
            tracks++;
            return this;
        }

        public void finishTracks() {
        }

        public void setSeekMap(SeekTable table) {
            seekTable = table;
        }

        public void setFormat(TrackFormat f) {
            format = f;
        }

        public void appendData(ParsableBuffer data, int length, int part) {
            data.skipBytes(length);
        }

        public void commitSample(long timeUs, int flags, int size, int offset, Object cryptoData) {
            times.add(timeUs);
            sizes.add(size);
        }
    }

    /** One Ogg page; with open set the last packet goes on in the next page. */
    static byte[] page(int flags, long granule, int sequence, boolean open, byte[]... packets) {
        ByteArrayOutputStream laces = new ByteArrayOutputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < packets.length; i++) {
            for (int n = packets[i].length; n >= 0; n -= 255) {
                if (n < 255 && open && i == packets.length - 1) {
                    break;
                }
                laces.write(Math.min(n, 255));
            }
            body.writeBytes(packets[i]);
        }
        ByteBuffer b = ByteBuffer.allocate(27 + laces.size() + body.size()).order(ByteOrder.LITTLE_ENDIAN);
        b.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) flags).putLong(granule)
                .putInt(7).putInt(sequence).putInt(0).put((byte) laces.size()).put(laces.toByteArray()).put(body.toByteArray());
        return b.array();
    }

    /** A 20 ms Opus packet (TOC config 1, one frame) of the given size. */
    static byte[] audio(int size) {
        byte[] p = new byte[size];
        p[0] = 0x08;
        return p;
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.writeBytes(p);
        }
        return out.toByteArray();
    }

    // Pages: OpusHead, OpusTags, packets A B C and the head of D, the tail of D (last page).
    static final byte[] D = audio(300);
    static final byte[] STREAM = join(
            page(2, 0, 0, false, ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN).put("OpusHead".getBytes(StandardCharsets.US_ASCII))
                    .put((byte) 1).put((byte) 2).putShort((short) 312).putInt(48000).array()),
            page(0, 0, 1, false, ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN).put("OpusTags".getBytes(StandardCharsets.US_ASCII))
                    .putInt(4).put("test".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(3).put("A=b".getBytes(StandardCharsets.US_ASCII)).array()),
            page(0, 2880, 2, true, audio(10), audio(11), audio(12), Arrays.copyOf(D, 255)),
            page(1 | 4, 3840, 3, false, Arrays.copyOfRange(D, 255, 300)));

    static void readAll(OggExtractor extractor, long position) throws Exception {
        BufferedInput input = new BufferedInput(STREAM, position, STREAM.length);
        SeekPosition seek = new SeekPosition();
        int result;
        while ((result = extractor.read(input, seek)) != -1) {
            if (result == 1) {
                input = new BufferedInput(STREAM, seek.position, STREAM.length);
            }
        }
    }

    @Test
    public void opusStreamGivesOneTrackAndOneSamplePerPacketThenSeeks() throws Exception {
        OggExtractor extractor = new OggExtractor();
        Output output = new Output();
        extractor.init(output);
        readAll(extractor, 0);

        assertEquals(1, output.tracks);
        assertEquals(48000, output.format.sampleRate);
        assertEquals(2, output.format.channelCount);
        assertEquals(Arrays.asList("A=b"), output.format.comments);
        assertEquals(Arrays.asList(0L, 20000L, 40000L, 60000L), output.times);
        // D was joined from its two pages
        assertEquals(Arrays.asList(10, 11, 12, 300), output.sizes);
        assertEquals(80000, output.seekTable.getDurationUs());

        // 50 ms lies in packet C (40-60 ms): A and B are dropped, reading resumes at C.
        output.times.clear();
        extractor.seek(output.seekTable.getPosition(50000), 50000);
        readAll(extractor, output.seekTable.getPosition(50000));
        assertEquals(Arrays.asList(40000L, 60000L), output.times);
    }

    @Test
    public void streamsThatAreNotOggOrOfNoKnownCodecAreRefused() throws Exception {
        byte[] riff = "RIFF0000WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        byte[] unknownCodec = page(2, 0, 0, false, "Speex   ".getBytes(StandardCharsets.US_ASCII));
        OggExtractor extractor = new OggExtractor();
        assertFalse(extractor.sniffQuietly(new BufferedInput(riff, 0, riff.length)));
        assertFalse(extractor.sniffQuietly(new BufferedInput(unknownCodec, 0, unknownCodec.length)));

        extractor.init(new Output());
        assertThrows(ParsingException.class, () -> extractor.read(new BufferedInput(riff, 0, riff.length), new SeekPosition()));
    }
}
