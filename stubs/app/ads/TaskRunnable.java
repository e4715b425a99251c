// Stand-in for the ad-measurement SDK's small posted tasks, chosen by kind; the one posted here
// (12) clears the stopped scanner's last count.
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
        ((LayoutScanner) target).lastShownCount = null;
    }
}
