// Stand-in for the ad SDK's MediaContent: the source and its video controller.
package app.ads;

public final class NativeMediaContent {
    public final MediaContentSource source;
    public final AdVideoController videoController = new AdVideoController();

    public NativeMediaContent(MediaContentSource source) {
        this.source = source;
    }
}
