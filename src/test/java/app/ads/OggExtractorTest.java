/*
 * Tests OggExtractor on a small Ogg stream built in memory with Opus packets, and on input that it
 * must refuse. The page, audio and join helpers build pages with lacing values, packets whose
 * second byte sets their length in 480-sample frames, and the joined stream. readAll calls read
 * until it returns -1, and when it returns 1 it reopens the input at the byte position the
 * extractor asked for. Output serves as both the extractor output and its single track; it keeps
 * the format and seek table and records each sample's time and size. The seek checks depend on the
 * seek table from a full read.
 */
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

public class OggExtractorTest {
    /**
     * createTrack counts calls and always returns this object. appendData only skips the bytes, so
     * just time and size are kept for each sample.
     */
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
        // Each packet gets 255-valued laces and then a last lace below 255, so a packet of exactly
        // 255 bytes ends with a 0 lace. With open, that last short lace is left off so the packet
        // continues on the next page. For example, the 255-byte head of D gives the lace 255, then
        // n is 0 and the loop stops.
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
        // The header is 27 bytes: "OggS", version 0, the flags, a little-endian 64-bit granule,
        // serial 7, the sequence number, a checksum written as 0 and the segment count. The laces
        // and the body follow.
        ByteBuffer b = ByteBuffer.allocate(27 + laces.size() + body.size()).order(ByteOrder.LITTLE_ENDIAN);
        b.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) flags).putLong(granule)
                .putInt(7).putInt(sequence).putInt(0).put((byte) laces.size()).put(laces.toByteArray()).put(body.toByteArray());
        return b.array();
    }

    /** An Opus packet of the given size and samples (TOC config 0, code 3: frames of 480 samples). */
    static byte[] audio(int size, int samples) {
        // The second byte is the frame count. For example, 1440 samples gives 3 frames.
        byte[] p = new byte[size];
        p[0] = 0x03;
        p[1] = (byte) (samples / 480);
        return p;
    }

    static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.writeBytes(p);
        }
        return out.toByteArray();
    }

    // Pages: OpusHead, OpusTags, packets A B, packet C and the head of D, the tail of D and E (last
    // page). A to E last 20, 40, 10, 30 and 20 ms.
    static final byte[] D = audio(300, 1440);
    /**
     * At 48 kHz, packets of 960, 1920, 480, 1440 and 960 samples last 20, 40, 10, 30 and 20 ms.
     * The granules 2880, 3360 and 5760 are the running sample totals at the last packet finished
     * on each page; D is not counted on page 3. The last page's flags 1|4 mark it as a
     * continuation and as the end of the stream.
     */
    static final byte[] STREAM = join(
            page(2, 0, 0, false, ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN).put("OpusHead".getBytes(StandardCharsets.US_ASCII))
                    .put((byte) 1).put((byte) 2).putShort((short) 312).putInt(48000).array()),
            page(0, 0, 1, false, ByteBuffer.allocate(27).order(ByteOrder.LITTLE_ENDIAN).put("OpusTags".getBytes(StandardCharsets.US_ASCII))
                    .putInt(4).put("test".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(3).put("A=b".getBytes(StandardCharsets.US_ASCII)).array()),
            page(0, 2880, 2, false, audio(10, 960), audio(11, 1920)),
            page(0, 3360, 3, true, audio(12, 480), Arrays.copyOf(D, 255)),
            page(1 | 4, 5760, 4, false, Arrays.copyOfRange(D, 255, 300), audio(13, 960)));

    static void readAll(OggExtractor extractor, long position) throws Exception {
        BufferedInput input = new BufferedInput(STREAM, position, STREAM.length);
        SeekPosition seek = new SeekPosition();
        int result;
        while ((result = extractor.read(input, seek)) != -1) {
            // A result of 1 means the extractor asked for a seek, so reading restarts at
            // seek.position in the same bytes.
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
        // The sample times are the packet start times in microseconds: 0, then 0+20, 20+40, 60+10
        // and 70+30 ms.
        assertEquals(Arrays.asList(0L, 20000L, 60000L, 70000L, 100000L), output.times);
        // D was joined from its two pages
        assertEquals(Arrays.asList(10, 11, 12, 300, 13), output.sizes);
        // The duration is the last granule over the rate: 5760 / 48000 s = 120 ms.
        assertEquals(120000, output.seekTable.getDurationUs());

        // Reading resumes at the packet holding the target: B (20-60 ms), C (60-70 ms), and D
        // (70-100 ms), which begins on one page and ends on the next.
        assertEquals(Arrays.asList(20000L, 60000L, 70000L, 100000L), seekTo(extractor, output, 40000));
        assertEquals(Arrays.asList(60000L, 70000L, 100000L), seekTo(extractor, output, 65000));
        // 85 ms falls inside D (70 to 100 ms), so D and E are read again but C is not.
        assertEquals(Arrays.asList(70000L, 100000L), seekTo(extractor, output, 85000));
    }

    static List<Long> seekTo(OggExtractor extractor, Output output, long timeUs) throws Exception {
        output.times.clear();
        // The same position from the table is given to seek and used as the start of the new
        // input.
        extractor.seek(output.seekTable.getPosition(timeUs), timeUs);
        readAll(extractor, output.seekTable.getPosition(timeUs));
        return output.times;
    }

    @Test
    public void streamsThatAreNotOggOrOfNoKnownCodecAreRefused() throws Exception {
        // The first input does not begin with "OggS". The second is a well-formed first page, but
        // its packet has no codec signature that the extractor recognizes.
        byte[] riff = "RIFF0000WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        byte[] unknownCodec = page(2, 0, 0, false, "Speex   ".getBytes(StandardCharsets.US_ASCII));
        OggExtractor extractor = new OggExtractor();
        assertFalse(extractor.sniffQuietly(new BufferedInput(riff, 0, riff.length)));
        assertFalse(extractor.sniffQuietly(new BufferedInput(unknownCodec, 0, unknownCodec.length)));

        extractor.init(new Output());
        // After init, read on non-Ogg bytes throws ParsingException instead of returning -1.
        assertThrows(ParsingException.class, () -> extractor.read(new BufferedInput(riff, 0, riff.length), new SeekPosition()));
    }
}
