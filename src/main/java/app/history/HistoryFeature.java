/*
 * Declares history-feature checks by page URL, installation for a URL and session, and
 * source-version lookup.
 */
package app.history;

import android.content.Context;

public interface HistoryFeature {
    boolean canUseHistoryFeature(String pageUrl);

    boolean installHistoryFeature(Context context, String url, String sessionId);

    String getHistoryFeatureSourceVersion(String pageUrl);
}
