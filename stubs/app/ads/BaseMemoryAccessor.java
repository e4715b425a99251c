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

    public abstract double getDouble(long address, Object obj);

    public abstract float getFloat(long address, Object obj);

    public abstract void copyToArray(long address, byte[] arrayDest, long readOffset, long readLength);

    public abstract void putBoolean(Object obj, long field, boolean value);

    public abstract void putByte(Object obj, long field, byte value);

    public abstract void putDouble(Object obj, long field, double value);

    public abstract void putFloat(Object obj, long field, float value);

    public abstract boolean getBoolean(long field, Object obj);
}
