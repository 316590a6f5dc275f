package org.chromium.base;

import android.text.Html;
import android.text.Spanned;

/**
 * Wrapper for the static Html.toHtml method.
 */
/* package */ abstract class HtmlConverter {
    /**
     * Returns an HTML representation of the given styled text.
     */
    public static String toHtml(Spanned text) {
        // This flag needs API 24 or higher; each newline-separated line gets its own paragraph
        // element.
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE);
    }
}
