/*
 * Sends EGL and OpenGL ES capability descriptions as JSON device reports through
 * DeviceReportSender. The EGL report uses a single key with the OS build string as its version.
 * The GL report uses one key per major/minor version, with the GL version string as its version.
 */
package app.devicereport;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.tracking.AbstractTracker;

import gl.query.EglDescription;
import gl.query.GlCapabilities;

public class GraphicsReport {
    /**
     * glVersionKey(3, 2) gives "OPENGL_ES_3_2".
     */
    public static String glVersionKey(int major, int minor) {
        return "OPENGL_ES_" + major + "_" + minor;
    }

    public static String eglInfoJson(EglDescription egl) throws Exception {
        return JSON.toJSONString(egl);
    }

    public static String graphicsInfoJson(GlCapabilities capabilities) throws Exception {
        return JSON.toJSONString(capabilities);
    }

    public static void sendReport(@NonNull Context context, @NonNull AbstractTracker tracker, @NonNull EglDescription egl) {
        DeviceReportSender.sendReport(
            context,
            tracker,
            "EGL",
            () -> eglInfoJson(egl)
        );
    }

    /**
     * Re-sends only when capabilities.version differs from the value stored for that GL key; a
     * change in the OS build alone does not trigger it.
     */
    public static void sendGraphicsDeviceReport(
        @NonNull Context context,
        @NonNull AbstractTracker tracker,
        @NonNull GlCapabilities capabilities
    ) {
        DeviceReportSender.sendReportOnce(
            context,
            tracker,
            glVersionKey(capabilities.versionMajor, capabilities.versionMinor),
            capabilities.version,
            () -> graphicsInfoJson(capabilities)
        );
    }
}
