/*
 * Decides once, when the class first loads, whether direct compositing and hardware acceleration
 * are on, then exposes both as read-only flags, so later changes to the settings or properties are
 * never seen. A debug system property can force direct compositing either way before a global
 * setting decides it. Hardware acceleration then follows from direct compositing or from GPU
 * support.
 */
package org.chromium.base;

import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.base.helper.GpuHelper;
import org.chromium.base.helper.SystemProperties;

public abstract class CompositorConfig {
    private static boolean hardwareAcEnabled = false;
    private static boolean directCompositing = false;

    static {
        if (!GlobalSettings.getBooleanSetting10()) {
            hardwareAcEnabled = false;
            directCompositing = false;
        } else {
            // The property defaults to -1, so when it is unset or holds anything but 0 or 1 the
            // integer setting decides; for example a setting value of 2 turns direct compositing
            // on, and that also turns hardware acceleration on.
            int config = SystemProperties.getInt("debug.uc.direct_compositing", -1);
            if (config == 0) {
                directCompositing = false;
            } else if (config == 1) {
                directCompositing = true;
            } else {
                if (GlobalSettings.getIntSetting110() == 1) {
                    directCompositing = false;
                } else {
                    directCompositing = true;
                }
            }
            if (directCompositing) {
                hardwareAcEnabled = true;
            } else if (GpuHelper.checkSupportSamplerExternalOES()) {
                hardwareAcEnabled = true;
            } else {
                // With neither direct compositing nor the external-image GL extension, hardware
                // acceleration is off and the boolean setting is also disabled globally.
                hardwareAcEnabled = false;
                GlobalSettings.disableSetting10();
                UcLog.logInfoLevel("CoreConfig", "!!!Webview Compositor mode, Disable HardwareAC(GPU driver not support GL_OES_EGL_image_external extension)!!!");
            }
        }
        String message = String.format("IsHardwareAC: %b, Compositor: %s", hardwareAcEnabled, directCompositing ? "direct" : "webview");
        UcLog.logInfoLevel("CoreConfig", message);
    }

    public static boolean isHardwareAcEnabled() {
        return hardwareAcEnabled;
    }

    public static boolean isDirectCompositing() {
        return directCompositing;
    }
}
