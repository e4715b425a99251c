// Stand-in for protobuf-lite's AbstractMessageLite.Builder.addAll: appends values to a repeated
// field's list.
package app.ads;

import java.util.List;

public final class ProtoListUtil {
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }
}
