// Stand-in for pieces of a media library's VorbisUtil (header capture pattern and comment header)
// and for the measurement library's shared settings switch.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class SharedUtils {
    public static final Settings settings = new Settings();

    public static final class Settings {
        public volatile boolean enabled = true;
    }

    /**
     * Checks that a Vorbis header of the given type (1 identification, 3 comment, 5 setup) starts
     * at the buffer's position and moves past its 7 bytes. With quiet set a mismatch gives false,
     * otherwise it throws.
     */
    public static boolean verifyHeaderPattern(int headerType, ParsableBuffer header, boolean quiet) throws ParsingException {
        String problem;
        if (header.bytesLeft() < 7) {
            problem = "too short header: " + header.bytesLeft();
        } else if (header.readUnsignedByte() != headerType) {
            problem = "expected header type " + Integer.toHexString(headerType);
        } else if (!"vorbis".equals(header.readString(6))) {
            problem = "expected characters 'vorbis'";
        } else {
            return true;
        }
        if (quiet) {
            return false;
        }
        throw ParsingException.create(problem, null);
    }

    /**
     * Reads a Vorbis comment list (also used by OpusTags) from the buffer's position: vendor
     * string, then "KEY=value" comments, each length-prefixed (little-endian 32 bits).
     */
    public static List<String> readComments(ParsableBuffer packet) throws ParsingException {
        try {
            packet.readString((int) packet.readLittleEndianUnsignedInt());
            long count = packet.readLittleEndianUnsignedInt();
            List<String> comments = new ArrayList<>();
            for (long i = 0; i < count; i++) {
                comments.add(packet.readString((int) packet.readLittleEndianUnsignedInt()));
            }
            return comments;
        } catch (RuntimeException e) {
            throw ParsingException.create("malformed comment header", e);
        }
    }
}
