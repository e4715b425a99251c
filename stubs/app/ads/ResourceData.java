// Stand-in for a fetched resource: the encoded image bytes.
package app.ads;

public final class ResourceData {
    public final byte[] bytes;

    public ResourceData(byte[] bytes) {
        this.bytes = bytes;
    }
}
