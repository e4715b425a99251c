// Stand-in for protobuf-lite's ProtobufArrayList: an array-backed repeated field list that grows
// by half again (plus one) when full. EMPTY is the shared immutable empty list.
package app.ads;

import java.util.Arrays;

public final class ArrayProtoList extends BaseProtoList {
    public static final ArrayProtoList EMPTY = new ArrayProtoList(new Object[0], 0, false);
    public Object[] elements;
    public int size;

    public ArrayProtoList(Object[] elements, int size, boolean mutable) {
        this.elements = elements;
        this.size = size;
        this.mutable = mutable;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, ((size * 3) / 2) + 1);
        }
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = element;
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        Object removed = get(index);
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        elements[--size] = null;
        modCount++;
        return removed;
    }
}
