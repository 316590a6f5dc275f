// Stand-in for the web engine's obfuscated device-quirk flags (org.chromium.base.i1_2):
// w is set on devices whose child services need special handling; none here.
package org.chromium.base;

public final class i1_2 {
    public static boolean w;

    private i1_2() {
    }
}
