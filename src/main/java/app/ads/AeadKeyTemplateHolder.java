/*
 * Hands the template holder base class the default instance from AeadTemplates, fixed when the
 * holder is constructed.
 */
package app.ads;

public final class AeadKeyTemplateHolder extends TemplateHolder {
    public AeadKeyTemplateHolder() {
        super(AeadTemplates.defaultInstance());
    }
}
