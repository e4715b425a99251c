// Stand-in for protobuf-lite's ProtobufArrayList: a repeated field's list kept in an array that
// doubles when full. EMPTY is the shared list that may not change.
package app.ads;

import java.util.Arrays;
import java.util.Objects;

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
        return elements[Objects.checkIndex(index, size)];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean add(Object element) {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size * 2 + 1);
        }
        elements[size++] = element;
        return true;
    }
}
