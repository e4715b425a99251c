// Stand-in for a media library's BinarySearchSeeker.SeekTimestampConverter: turns a seek time in
// microseconds into the stream's own timestamp unit.
package app.ads;

public interface TimestampConverter {
    long toTargetTime(long timeUs);
}
