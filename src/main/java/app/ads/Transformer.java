/*
 * Maps one untyped object to another through a single function.
 */
package app.ads;

public interface Transformer {
    Object apply(Object obj);
}
