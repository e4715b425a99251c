package app.ads;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text for API 24+, parsed in legacy mode (blocks separated by blank lines).
 */
public final class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
