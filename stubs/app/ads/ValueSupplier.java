// Stand-in for Guava's Supplier (also javax.inject's Provider): gives a value on get().
package app.ads;

public interface ValueSupplier {
    Object get();
}
