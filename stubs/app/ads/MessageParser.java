// Stand-in for protobuf-lite's Parser: the interface of a message's parser.
package app.ads;

public interface MessageParser {
}
