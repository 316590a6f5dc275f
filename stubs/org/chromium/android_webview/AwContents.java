// Stand-in for the web engine's page contents (org.chromium.android_webview.AwContents), a renderer: no engine
// runs here. P() is its navigation controller, which keeps the navigation-controller client id given to it.
package org.chromium.android_webview;

public class AwContents {
    private final Navigation navigation = new Navigation();

    public Navigation P() {
        return navigation;
    }

    public static class Navigation {
        private long clientId;

        public void a(long clientId) {
            this.clientId = clientId;
        }
    }
}
