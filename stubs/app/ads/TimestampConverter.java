// Stand-in for a media library's binary-search seeker's timestamp converter: turns a seek time in
// microseconds into the stream's own timestamp unit.
package app.ads;

public interface TimestampConverter {
    long toTargetTime(long timeUs);
}
