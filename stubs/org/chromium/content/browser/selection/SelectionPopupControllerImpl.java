// Stand-in for the web engine's text selection popup (org.chromium.content.browser.selection.SelectionPopupControllerImpl): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.content.browser.selection;

public class SelectionPopupControllerImpl {
}
