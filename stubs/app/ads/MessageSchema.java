// Stand-in for protobuf-lite's RawMessageInfo: a message's default instance with the field
// description string and the objects it refers to (blank here: hidden strings).
package app.ads;

public final class MessageSchema {
    public final ProtoMessage defaultInstance;
    public final String fields;
    public final Object[] objects;

    public MessageSchema(ProtoMessage defaultInstance, String fields, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.fields = fields;
        this.objects = objects;
    }
}
