// Stand-in for the ad SDK's flag: a key with its value, kept in memory.
package app.ads;

public class FlagKey {
    public Object value;

    public FlagKey(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
