/*
 * Reports a level that is always 0 and an enabled flag that starts true.
 */
package org.chromium.android_webview.safe_browsing;

/**
 * 安全浏览功能开关状态及级别
 */
public final class SafeBrowsingFlags {
    //默认打开
    private boolean enabled = true;

    public final int getLevel() {
        return 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
