// Stand-in for the web engine's web contents (org.chromium.content.browser.webcontents.WebContentsImpl): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content.browser.webcontents;

public class WebContentsImpl {
}
