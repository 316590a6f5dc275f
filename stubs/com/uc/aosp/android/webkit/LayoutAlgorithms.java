// Stand-in for the web core's layout-algorithm helper (com.uc.aosp.android.webkit.LayoutAlgorithms):
// converts the core's layout algorithm to and from its constant name.
package com.uc.aosp.android.webkit;

public final class LayoutAlgorithms {
    private LayoutAlgorithms() {
    }

    public static String toName(CoreWebSettings.LayoutAlgorithm algorithm) {
        return algorithm.name();
    }

    public static CoreWebSettings.LayoutAlgorithm fromName(String name) {
        return CoreWebSettings.LayoutAlgorithm.valueOf(name);
    }
}
