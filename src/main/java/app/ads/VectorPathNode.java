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
     * @param mPathData path data
     */
    public void setPathData(PathSegment[] mPathData) {
        // When the shapes can morph, the existing segments are overwritten in place so the array
        // object is kept. The loop indexes this.pathData by the new array's lengths, so it relies
        // on canMorph guaranteeing matching sizes.
        if (!PathDataUtils.canMorph(this.pathData, mPathData)) {
            // A deep copy here keeps the caller's array from being shared with this node.
            this.pathData = PathDataUtils.deepCopyNodes(mPathData);
        } else {
            PathSegment[] current = this.pathData;
            for (int i = 0; i < mPathData.length; i++) {
                current[i].type = mPathData[i].type;
                for (int j = 0; j < mPathData[i].params.length; j++) {
                    current[i].params[j] = mPathData[i].params[j];
                }
            }
        }
    }

    public VectorPathNode(VectorPathNode vectorPathNode) {
        this.pathName = vectorPathNode.pathName;
        this.fillType = vectorPathNode.fillType;
        // A deep copy, so the two nodes never share segments. Version is not copied and starts at
        // 0.
        this.pathData = PathDataUtils.deepCopyNodes(vectorPathNode.pathData);
    }
}
