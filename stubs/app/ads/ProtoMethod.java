// Stand-in for protobuf-lite's GeneratedMessageLite.MethodToInvoke: what a generated message's
// dispatch() is asked for, in the order of its cases.
package app.ads;

public enum ProtoMethod {
    IS_INITIALIZED,
    SET_INITIALIZED,
    SCHEMA,
    NEW_INSTANCE,
    NEW_BUILDER,
    DEFAULT_INSTANCE,
    PARSER
}
