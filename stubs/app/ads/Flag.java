// Stand-in for the ad SDK's flag type read through FlagStore.instance.reader.read(Flag); a test may
// change its public value.
package app.ads;

public final class Flag extends FlagKey {
    public Flag(Object value) {
        super(value);
    }
}
