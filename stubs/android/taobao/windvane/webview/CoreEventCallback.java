// Stand-in for WindVane's CoreEventCallback: told when the web core is ready.
package android.taobao.windvane.webview;

public class CoreEventCallback {
    public void onUCCorePrepared() {
    }

    public void onUCCoreSwitchedToSystem() {
    }
}
