// Stand-in for the web engine's per-view settings (org.chromium.android_webview.AwSettings): no renderer reads
// settings here, so what it is given (the target-version flags and extra settings it is made with, initial scale,
// mixed-content mode, third-party cookies, custom-view support, the switches Z/a0/b0) is not kept.
package org.chromium.android_webview;

import android.content.Context;

import java.util.Map;

public class AwSettings {
    public AwSettings(Context context, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Map extraSettings) {
    }

    public AwSettings(AwSettings other) {
    }

    public void a(float scale) {
    }

    public void n(boolean supports) {
    }

    public void Z() {
    }

    public void a0() {
    }

    public void b0() {
    }

    public void setMixedContentMode(int mode) {
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
    }
}
