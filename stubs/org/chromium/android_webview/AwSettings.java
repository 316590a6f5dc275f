// Stand-in for the web engine's per-view settings (org.chromium.android_webview.AwSettings): keeps what it is given
// (the target-version flags and extra settings it is made with, initial scale, mixed-content mode, third-party
// cookies, custom-view support and the switches Z/a0/b0 turn on); no renderer reads them here.
package org.chromium.android_webview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AwSettings {
    private final Context context;
    private final boolean[] targetFlags;
    private final Map extraSettings;
    private float initialScale;
    private int mixedContentMode = 1;
    private boolean acceptThirdPartyCookies;
    private boolean supportsCustomView;
    private boolean switchZ;
    private boolean switchA0;
    private boolean switchB0;

    public AwSettings(Context context, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Map extraSettings) {
        this.context = context;
        this.targetFlags = new boolean[]{flag1, flag2, flag3, flag4, flag5};
        this.extraSettings = extraSettings == null ? new HashMap() : new HashMap(extraSettings);
    }

    public AwSettings(AwSettings other) {
        this.context = other.context;
        this.targetFlags = other.targetFlags.clone();
        this.extraSettings = new HashMap(other.extraSettings);
        this.initialScale = other.initialScale;
        this.mixedContentMode = other.mixedContentMode;
        this.acceptThirdPartyCookies = other.acceptThirdPartyCookies;
        this.supportsCustomView = other.supportsCustomView;
        this.switchZ = other.switchZ;
        this.switchA0 = other.switchA0;
        this.switchB0 = other.switchB0;
    }

    public void a(float scale) {
        this.initialScale = scale;
    }

    public void n(boolean supports) {
        this.supportsCustomView = supports;
    }

    public void Z() {
        this.switchZ = true;
    }

    public void a0() {
        this.switchA0 = true;
    }

    public void b0() {
        this.switchB0 = true;
    }

    public void setMixedContentMode(int mode) {
        this.mixedContentMode = mode;
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
        this.acceptThirdPartyCookies = accept;
    }
}
