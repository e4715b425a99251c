package app.ads;

/** Video events of a native ad's media; the app takes no action on them. */
public final class VideoCallbacks extends VideoLifecycleCallbacks {
    public final RemoteConfig remoteConfig;

    public VideoCallbacks(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
