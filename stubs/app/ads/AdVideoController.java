// Stand-in for the ad SDK's VideoController: a video is present once a controller is attached.
package app.ads;

public final class AdVideoController {
    public final Object lock = new Object();
    public Object controller;
    public VideoLifecycleCallbacks lifecycleCallbacks;

    public void setController(Object controller) {
        synchronized (lock) {
            this.controller = controller;
        }
    }

    public void setLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.lifecycleCallbacks = callbacks;
        }
    }
}
