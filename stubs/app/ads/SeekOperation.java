// Stand-in for a media library's BinarySearchSeeker.SeekOperationParams: one seek's narrowing
// range and the byte position to probe next.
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
     * Guesses the target's byte position by interpolating between floor and ceiling, a twentieth
     * short of it (moving forward is cheap, moving back may need a new connection), and keeps it
     * within [floor, ceiling).
     */
    public void updateNextSearchPosition() {
        if (floorPosition + 1 >= ceilingPosition || floorTime + 1 >= ceilingTime) {
            nextSearchPosition = floorPosition;
            return;
        }
        float bytesPerTime = (float) (ceilingPosition - floorPosition) / (ceilingTime - floorTime);
        long bytesToSkip = (long) ((targetTime - floorTime) * bytesPerTime);
        long guess = floorPosition + bytesToSkip - bytesToSkip / 20;
        nextSearchPosition = Math.max(floorPosition, Math.min(guess, ceilingPosition - 1));
    }
}
