// Stand-in for a lazy value's source: the provider that makes the value.
package app.ads;

public final class ProviderRef {
    public final ValueSupplier provider;

    public ProviderRef(ValueSupplier provider) {
        this.provider = provider;
    }
}
