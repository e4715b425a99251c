// Stand-in for a media library's binary-search seek operation: one seek's narrowing range and the
// byte position to probe next.
package app.ads;

public final class SeekOperation {
    public final long seekTime;
    public final long targetTime;
    public long floorTime;
    public long ceilingTime;
    public long floorPosition;
    public long ceilingPosition;
    public long nextSearchPosition;

    public SeekOperation(long seekTime, long targetTime, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition) {
        this.seekTime = seekTime;
        this.targetTime = targetTime;
        this.floorTime = floorTime;
        this.ceilingTime = ceilingTime;
        this.floorPosition = floorPosition;
        this.ceilingPosition = ceilingPosition;
        updateNextSearchPosition();
    }

    /**
     * Places the target's time linearly between floor and ceiling and aims a twentieth short of
     * that byte distance, since the reader skips forward but must seek to go back; kept within
     * [floor, ceiling).
     */
    public void updateNextSearchPosition() {
        long span = ceilingTime - floorTime;
        long distance = span <= 0 ? 0 : (long) ((double) (targetTime - floorTime) * (ceilingPosition - floorPosition) / span);
        nextSearchPosition = Math.max(floorPosition, Math.min(floorPosition + distance * 19 / 20, ceilingPosition - 1));
    }
}
