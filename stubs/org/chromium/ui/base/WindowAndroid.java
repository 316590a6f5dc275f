// Stand-in for the web engine's window (org.chromium.ui.base.WindowAndroid): only named by CoreClassPreloader, which loads it ahead of use.
package org.chromium.ui.base;

public class WindowAndroid {
}
