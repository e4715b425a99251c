// Stand-in for protobuf-lite's DefaultInstanceBasedParser: the parser a generated message hands
// out (created once, lazily, by the message's dispatch).
package app.ads;

public final class DefaultParser implements MessageParser {
}
