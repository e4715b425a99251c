// Stand-in for a media library's ParsableByteArray: a byte array read from a position up to a
// limit, big-endian unless a method says little-endian.
package app.ads;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ParsableBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Keeps the array when it can hold limit bytes. */
    public void reset(int limit) {
        replaceData(limit, data.length < limit ? new byte[limit] : data);
    }

    public void replaceData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            data = Arrays.copyOf(data, capacity);
        }
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public void readBytes(byte[] target, int offset, int count) {
        System.arraycopy(data, position, target, offset, count);
        position += count;
    }

    public String readString(int count) {
        String s = new String(data, position, count, StandardCharsets.UTF_8);
        position += count;
        return s;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return ((long) readUnsignedShort() << 16) | readUnsignedShort();
    }

    public long readLittleEndianUnsignedInt() {
        return readLittleEndianInt() & 0xFFFFFFFFL;
    }

    public int readLittleEndianInt() {
        return readUnsignedByte() | (readUnsignedByte() << 8) | (readUnsignedByte() << 16) | (readUnsignedByte() << 24);
    }

    public long readLittleEndianLong() {
        return readLittleEndianUnsignedInt() | (readLittleEndianUnsignedInt() << 32);
    }

    /** Reads a number coded like a UTF-8 character (up to 7 bytes), as FLAC frame headers do. */
    public long readUtf8EncodedLong() {
        int first = data[position];
        int length = 0;
        long value = 0;
        for (int bit = 7; bit >= 0; bit--) {
            if ((first & (1 << bit)) == 0) {
                if (bit < 6) {
                    value = first & ((1 << bit) - 1);
                    length = 7 - bit;
                } else if (bit == 7) {
                    value = first & 0x7F;
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + first);
        }
        for (int i = 1; i < length; i++) {
            int next = data[position + i];
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + next);
            }
            value = (value << 6) | (next & 0x3F);
        }
        position += length;
        return value;
    }
}
