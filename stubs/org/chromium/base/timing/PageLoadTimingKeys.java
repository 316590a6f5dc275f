// Stand-in for the web engine's page-load timing key table (org.chromium.base.timing.PageLoadTimingKeys):
// Helper.key(id) names the header/timing key of an id.
package org.chromium.base.timing;

public final class PageLoadTimingKeys {
    private PageLoadTimingKeys() {
    }

    public static final class Helper {
        private Helper() {
        }

        public static String key(int id) {
            return "uc-timing-" + id;
        }
    }
}
