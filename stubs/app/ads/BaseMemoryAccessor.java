// Stand-in for protobuf's UnsafeUtil.MemoryAccessor: raw reads and writes through sun.misc.Unsafe,
// at raw addresses or at an object's field offsets, done by the platform-specific subclass.
package app.ads;

import sun.misc.Unsafe;

public abstract class BaseMemoryAccessor {
    public final Unsafe unsafe;

    public BaseMemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract byte getByte(long address);

    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract void copyToArray(long address, byte[] arrayDest, long readOffset, long readLength);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract boolean getBoolean(long offset, Object target);
}
