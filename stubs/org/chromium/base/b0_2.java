// Stand-in for an obfuscated web engine process flag (org.chromium.base.b0_2): b() tells whether the engine's flag
// is set; no engine sets it here.
package org.chromium.base;

public final class b0_2 {
    private b0_2() {
    }

    public static boolean b() {
        return false;
    }
}
