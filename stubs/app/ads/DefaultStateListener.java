// Stand-in for a library's default state listener: keeps the last reported state; a reset clears it.
package app.ads;

public class DefaultStateListener implements StateListener {
    public boolean active;

    @Override
    public void onStateChanged(boolean active) {
        this.active = active;
    }

    @Override
    public void onReset() {
        this.active = false;
    }
}
