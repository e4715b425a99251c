package app.ads;

import libcore.io.Memory;

import sun.misc.Unsafe;

/**
 * Reads from raw addresses go through libcore Memory, which takes int addresses, so each long
 * address is cast down to 32 bits.
 */
public final class UnsafeMemoryAccessor extends BaseMemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte getByte(long address) {
        return Memory.peekByte((int) address);
    }

    @Override
    public final double getDouble(long address, Object obj) {
        // Doubles are stored as their raw long bits, the same form putDouble writes.
        return Double.longBitsToDouble(((Unsafe) this.unsafe).getLong(obj, address));
    }

    @Override
    public final float getFloat(long address, Object obj) {
        return Float.intBitsToFloat(((Unsafe) this.unsafe).getInt(obj, address));
    }

    @Override
    public final void copyToArray(long address, byte[] arrayDest, long readOffset, long readLength) {
        // The offset and length are also cast to int.
        Memory.peekByteArray((int) address, arrayDest, (int) readOffset, (int) readLength);
    }

    /**
     * Booleans are stored as a single byte, 1 or 0. UnsafeAccess.bigEndian chooses the write path,
     * and getBoolean makes the same choice.
     */
    @Override
    public final void putBoolean(Object obj, long field, boolean value) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, field, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, field, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long field, byte value) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, field, value);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, field, value);
        }
    }

    @Override
    public final void putDouble(Object obj, long field, double value) {
        ((Unsafe) this.unsafe).putLong(obj, field, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object obj, long field, float value) {
        ((Unsafe) this.unsafe).putInt(obj, field, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(long field, Object obj) {
        if (UnsafeAccess.bigEndian) {
            return UnsafeAccess.getBooleanBigEndian(field, obj);
        }
        return UnsafeAccess.getBooleanLittleEndian(field, obj);
    }
}
