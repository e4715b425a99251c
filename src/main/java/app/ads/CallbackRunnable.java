/*
 * Runnable that reports one state event to a listener. Mode 0 calls onStateChanged(true), mode 1
 * calls onStateChanged(false), and any other mode calls onReset.
 */
package app.ads;

public final class CallbackRunnable implements Runnable {
    public final StateListener callback;
    public final int mode;

    public CallbackRunnable(DefaultStateListener listener, int mode) {
        this.mode = mode;
        this.callback = listener;
    }

    @Override
    public final void run() {
        StateListener listener = this.callback;
        switch (this.mode) {
            case 0:
                listener.onStateChanged(true);
                return;
            case 1:
                listener.onStateChanged(false);
                return;
            default:
                listener.onReset();
                return;
        }
    }
}
