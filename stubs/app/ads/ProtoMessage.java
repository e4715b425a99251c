// Stand-in for protobuf-lite's GeneratedMessageLite: the base of generated lite messages, which
// register their default instance and answer every generic operation through dispatch().
package app.ads;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {
    // Each message class's default instance, put here by the class's static initializer.
    public static final ConcurrentHashMap<Class, ProtoMessage> defaults = new ConcurrentHashMap<>();

    public static void register(Class type, ProtoMessage defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    // message is the argument some methods take.
    public abstract Object dispatch(ProtoMethod method, ProtoMessage message);

    public final Object createBuilder() {
        return dispatch(ProtoMethod.NEW_BUILDER, null);
    }
}
