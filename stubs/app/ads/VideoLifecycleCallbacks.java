// Stand-in for the ad SDK's VideoController.VideoLifecycleCallbacks.
package app.ads;

public abstract class VideoLifecycleCallbacks {
    public void onVideoEnd() {
    }
}
