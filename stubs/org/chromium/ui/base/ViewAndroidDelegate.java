// Stand-in for the web engine's view delegate (org.chromium.ui.base.ViewAndroidDelegate): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.ui.base;

public class ViewAndroidDelegate {
}
