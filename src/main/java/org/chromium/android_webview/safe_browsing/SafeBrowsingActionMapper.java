/*
 * Translates a safe browsing action value into a result code with a fixed switch: 2 gives 2, 3
 * gives 1, 4 gives 3, and any other value gives 0.
 */
package org.chromium.android_webview.safe_browsing;

import android.os.Build;

import org.chromium.base.ContextProvider;

/**
 * Maps safe browsing action codes to result codes.
 */
public abstract class SafeBrowsingActionMapper {
    /**
     * 将安全浏览动作值映射为结果值
     *
     * @return int 映射后的值，未知动作返回0
     */
    public static int getActionCode(int action) {
        switch (action) {
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
                return 3;
            case 22:
                // Reads the app's target SDK on every call, so action 22 yields 4 only for apps
                // targeting Android Q or later.
                return ContextProvider.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q ?
                        4 : 0;
            default:
                return 0;
        }
    }
}
