// Stand-in for protobuf-lite's Internal.ProtobufList: a repeated field's list.
package app.ads;

import java.util.List;

public interface ProtoList extends List {
}
