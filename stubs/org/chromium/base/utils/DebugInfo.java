// Stand-in for the web engine's debug helper (org.chromium.base.utils.DebugInfo): a debug dex path
// given by the system property debug.uc.dex_path, else null.
package org.chromium.base.utils;

import android.text.TextUtils;

import org.chromium.base.helper.SystemProperties;

public final class DebugInfo {
    private DebugInfo() {
    }

    public static String getDebugDexPath() {
        String path = SystemProperties.get("debug.uc.dex_path", null);
        return TextUtils.isEmpty(path) ? null : path;
    }
}
