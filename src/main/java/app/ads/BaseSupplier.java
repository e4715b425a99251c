/*
 * Abstract ValueSupplier base that adds no members of its own.
 */
package app.ads;

public abstract class BaseSupplier implements ValueSupplier {
}
