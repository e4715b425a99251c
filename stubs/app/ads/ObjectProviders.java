// Stand-in for Dagger's provider helper: asks a provider for its object.
package app.ads;

public final class ObjectProviders {
    public static Object obtain(ValueSupplier provider) {
        return provider.get();
    }
}
