// Stand-in for the ad SDK's flag store: its reader returns each flag's value.
package app.ads;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(FlagKey flag) {
            return flag.value;
        }

        public Object read(Flag flag) {
            return flag.value;
        }
    }
}
