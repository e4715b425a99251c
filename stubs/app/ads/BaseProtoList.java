// Stand-in for protobuf-lite's AbstractProtobufList: a repeated field's list, changeable only while
// mutable.
package app.ads;

import java.util.AbstractList;

public abstract class BaseProtoList extends AbstractList implements ProtoList {
    public boolean mutable;
}
