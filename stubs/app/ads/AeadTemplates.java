// Stand-in for Tink's AeadKeyTemplates: an AEAD key template (cipher transformation and key size);
// the default is AES-128 in GCM mode.
package app.ads;

public final class AeadTemplates {
    private static final AeadTemplates DEFAULT = new AeadTemplates("AES/GCM/NoPadding", 16);
    public final String transformation;
    public final int keySize;

    public AeadTemplates(String transformation, int keySize) {
        this.transformation = transformation;
        this.keySize = keySize;
    }

    public static AeadTemplates defaultInstance() {
        return DEFAULT;
    }
}
