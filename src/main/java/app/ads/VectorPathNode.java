package app.ads;

/**
 * Holds the name and data of a single path.
 */
public abstract class VectorPathNode extends VectorBaseNode {

    public PathSegment[] pathData = null;
    public String pathName;
    public int fillType;
    public int version = 0;

    /**
     * Empty constructor
     */
    public VectorPathNode() {
    }

    /**
     * get pathData array
     *
     * @return pathData array
     */
    public PathSegment[] getPathData() {
        return pathData;
    }

    /**
     * get path name
     *
     * @return path name
     */
    public String getPathName() {
        return pathName;
    }

    /**
     * set path data
     *
     * @param newPathData path data
     */
    public void setPathData(PathSegment[] newPathData) {
        // When the shapes can morph, the existing segments are overwritten in place so the array
        // object is kept. The loop indexes this.pathData by the new array's lengths, so it relies
        // on canMorph guaranteeing matching sizes.
        if (!PathDataUtils.canMorph(this.pathData, newPathData)) {
            // A deep copy here keeps the caller's array from being shared with this node.
            this.pathData = PathDataUtils.deepCopyNodes(newPathData);
        } else {
            PathSegment[] current = this.pathData;
            for (int i = 0; i < newPathData.length; i++) {
                current[i].type = newPathData[i].type;
                for (int j = 0; j < newPathData[i].params.length; j++) {
                    current[i].params[j] = newPathData[i].params[j];
                }
            }
        }
    }

    public VectorPathNode(VectorPathNode source) {
        this.pathName = source.pathName;
        this.fillType = source.fillType;
        // A deep copy, so the two nodes never share segments. Version is not copied and starts at
        // 0.
        this.pathData = PathDataUtils.deepCopyNodes(source.pathData);
    }
}
