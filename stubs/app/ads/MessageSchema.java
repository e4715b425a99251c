// Stand-in for protobuf-lite's RawMessageInfo: a message's default instance with its encoded
// field info string and the objects that string refers to.
package app.ads;

public final class MessageSchema {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchema(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
