// Stand-in for a generated protobuf-lite sub-message type held by a CategoryConfig field.
package app.ads;

public final class FormatOptions {
}
