// Stand-in for androidx vectordrawable's VectorDrawableCompat.VObject: the base of a vector's
// groups and paths.
package app.ads;

public abstract class VectorBaseNode {
}
