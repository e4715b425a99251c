// Stand-in for a media library's seeker for Ogg streams of unknown length: it never moves the
// input and its seek table says the stream cannot seek.
package app.ads;

public final class UnseekablePageSeeker implements PageSeeker {
    /** The argument is not used (the caller passes null). */
    public UnseekablePageSeeker(Object unused) {
    }

    @Override
    public long nextPosition(InputSource input) {
        return -1;
    }

    @Override
    public void startSeek(long targetGranule) {
    }

    @Override
    public SeekTable createSeekTable() {
        return new SeekTable() {
            @Override
            public boolean isSeekable() {
                return false;
            }

            @Override
            public long getDurationUs() {
                return -1;
            }

            @Override
            public long getPosition(long timeUs) {
                return 0;
            }
        };
    }
}
