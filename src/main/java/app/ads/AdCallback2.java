package app.ads;

/**
 * Told when a full-screen ad step is over (shown and dismissed, failed or skipped), so the caller's
 * flow goes on.
 */
public interface AdCallback2 {
    void onAdFinished();
}
