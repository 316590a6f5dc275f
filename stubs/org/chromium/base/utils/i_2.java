// Stand-in for the web engine's obfuscated start-up id holder (org.chromium.base.utils.i_2): a says whether
// the id is read from the native side (no native engine here: false), a(value) keeps the id read.
package org.chromium.base.utils;

public final class i_2 {
    public static boolean a;
    private static volatile String value;

    private i_2() {
    }

    public static void a(String v) {
        value = v;
    }
}
