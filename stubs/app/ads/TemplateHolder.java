// Stand-in for Tink's key template holder base: keeps the key template a primitive's keys are made from.
package app.ads;

public abstract class TemplateHolder {
    public final AeadTemplates template;

    public TemplateHolder(AeadTemplates template) {
        this.template = template;
    }
}
