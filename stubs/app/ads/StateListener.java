// Stand-in for a library's state listener: told of a state turning on or off, and of a reset.
package app.ads;

public interface StateListener {
    void onStateChanged(boolean active);

    void onReset();
}
