// Stand-in for the web engine's web contents accessibility (org.chromium.content.browser.accessibility.WebContentsAccessibilityImpl): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content.browser.accessibility;

public class WebContentsAccessibilityImpl {
}
