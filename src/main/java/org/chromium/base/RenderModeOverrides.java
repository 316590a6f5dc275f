/*
 * Lets callers override the compositor decisions from CompositorConfig through public static
 * flags. For each decision the force-off flag wins over force-on, and with neither set the value
 * computed at class load is returned.
 */
package org.chromium.base;

public abstract class RenderModeOverrides {
    public static boolean directForceOn = false;
    public static boolean directForceOff = false;
    public static boolean hwAcForceOn = false;
    public static boolean hwAcForceOff = false;

    public static boolean isHardwareAcAllowed() {
        if (hwAcForceOff) {
            return false;
        }
        if (hwAcForceOn) {
            return true;
        }
        return CompositorConfig.isHardwareAcEnabled();
    }

    public static boolean isDirectCompositingAllowed() {
        if (directForceOff) {
            return false;
        }
        if (directForceOn) {
            return true;
        }
        return CompositorConfig.isDirectCompositing();
    }
}
