// Stand-in for protobuf-lite's AbstractMessageLite.Builder.addAll: appends values to a repeated
// field, refusing null elements (those added before a null are taken out again).
package app.ads;

import java.util.List;

public final class ProtoListUtil {
    public static void addAll(Iterable values, List list) {
        int start = list.size();
        for (Object value : values) {
            if (value == null) {
                String message = "Element at index " + (list.size() - start) + " is null.";
                for (int i = list.size() - 1; i >= start; i--) {
                    list.remove(i);
                }
                throw new NullPointerException(message);
            }
            list.add(value);
        }
    }
}
