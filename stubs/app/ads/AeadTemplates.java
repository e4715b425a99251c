// Stand-in for Tink's AeadKeyTemplates: the AEAD key template a holder keeps (nothing here reads
// what is in it).
package app.ads;

public final class AeadTemplates {
    private static final AeadTemplates DEFAULT = new AeadTemplates();

    public static AeadTemplates defaultInstance() {
        return DEFAULT;
    }
}
