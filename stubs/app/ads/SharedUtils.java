// Stand-in for pieces of a media library's Vorbis helpers (header check and comment header) and
// for the measurement library's shared settings switch.
package app.ads;

import java.util.ArrayList;
import java.util.List;

public final class SharedUtils {
    public static final Settings settings = new Settings();

    public static final class Settings {
        public volatile boolean enabled = true;
    }

    /**
     * Whether a Vorbis header of the given type (1 identification, 3 comment, 5 setup) starts at
     * the buffer's position: its type byte, then "vorbis". It reads past what it checked. Without
     * quiet a mismatch throws.
     */
    public static boolean verifyHeaderPattern(int headerType, ParsableBuffer header, boolean quiet) throws ParsingException {
        boolean found = header.bytesLeft() >= 7 && header.readUnsignedByte() == headerType && header.readString(6).equals("vorbis");
        if (found || quiet) {
            return found;
        }
        throw ParsingException.create("not a Vorbis header of type " + headerType, null);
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
