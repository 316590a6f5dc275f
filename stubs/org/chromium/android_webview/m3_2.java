// Stand-in for the web engine's remote-debugging server (org.chromium.android_webview.m3_2): a(enabled)
// turns web contents debugging on or off, a(name) sets the socket it listens on. No engine listens
// here; the switch and socket name are kept.
package org.chromium.android_webview;

public class m3_2 {
    private boolean enabled;
    private String socketName;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(String name) {
        this.socketName = name;
    }
}
