// Stand-in for the ad-measurement SDK's small posted tasks, chosen by kind: 11 runs a layout scan,
// 12 clears the scanner's last state after it stops.
package app.ads;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((LayoutScanner) target).scan();
        } else {
            ((LayoutScanner) target).lastState = null;
        }
    }
}
