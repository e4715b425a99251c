package app.ads;

/**
 * Type of PreviewActivity.previewListener, which the app never sets.
 */
public interface PreviewListener {
}
