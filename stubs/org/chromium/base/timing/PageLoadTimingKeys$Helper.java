// Stand-in for the web engine's page-load timing key table (org.chromium.base.timing.PageLoadTimingKeys$Helper):
// the engine's table is not in this tree, so a timing key is named by its number.
package org.chromium.base.timing;

public final class PageLoadTimingKeys$Helper {
    private PageLoadTimingKeys$Helper() {
    }

    public static String key(int id) {
        return String.valueOf(id);
    }
}
