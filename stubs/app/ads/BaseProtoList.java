// Stand-in for protobuf-lite's AbstractProtobufList: a list that refuses changes unless mutable.
package app.ads;

import java.util.AbstractList;

public abstract class BaseProtoList extends AbstractList implements ProtoList {
    public boolean mutable;

    public final void ensureIsMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
