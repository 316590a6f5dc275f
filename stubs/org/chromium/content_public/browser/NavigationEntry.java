// Stand-in for the web engine's back/forward list entry (org.chromium.content_public.browser.NavigationEntry):
// keeps the url, original url, title and favicon it is made with.
package org.chromium.content_public.browser;

import android.graphics.Bitmap;

import org.chromium.url.GURL;

public class NavigationEntry {
    private final GURL url;
    private final GURL originalUrl;
    private final String title;
    private final Bitmap favicon;
    private final boolean setFromContentDelegate;

    public NavigationEntry(GURL url, GURL originalUrl, String title, Bitmap favicon, boolean setFromContentDelegate) {
        this.url = url;
        this.originalUrl = originalUrl;
        this.title = title;
        this.favicon = favicon;
        this.setFromContentDelegate = setFromContentDelegate;
    }

    public GURL getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
