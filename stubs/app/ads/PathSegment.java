// Stand-in for androidx core's PathParser.PathDataNode: one path command (its letter) with its
// parameters.
package app.ads;

public final class PathSegment {
    public char type;
    public float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathSegment(PathSegment other) {
        this.type = other.type;
        this.params = other.params.clone();
    }
}
