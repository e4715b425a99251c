/*
 * Memory accessor that reads and writes object fields through sun.misc.Unsafe and raw addresses
 * through libcore Memory. Doubles and floats travel as their raw long and int bit patterns.
 * Booleans and bytes go through UnsafeAccess helpers chosen by its bigEndian flag.
 */
package app.ads;

import libcore.io.Memory;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends BaseMemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final byte getByte(long address) {
        // The address is narrowed to int, so it must fit in 32 bits to be read as given.
        return Memory.peekByte((int) address);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        // Getters here take the offset before the target, the reverse of the put methods.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void copyToArray(long address, byte[] arrayDest, long readOffset, long readLength) {
        // Address, offset and length are all narrowed to int before the copy.
        Memory.peekByteArray((int) address, arrayDest, (int) readOffset, (int) readLength);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccess.bigEndian) {
            // A boolean is stored as the byte 1 or 0.
            UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(target, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (UnsafeAccess.bigEndian) {
            return UnsafeAccess.getBooleanBigEndian(offset, target);
        }
        return UnsafeAccess.getBooleanLittleEndian(offset, target);
    }
}
