// Stand-in for the web engine's page contents (org.chromium.android_webview.AwContents), a renderer: no engine
// runs here. P() is its navigation controller, which keeps the navigation-controller client id given to it.
// A message channel is an in-process port pair; a message to the main frame has no page to reach; a visual-state
// callback is answered at once (nothing is drawn).
package org.chromium.android_webview;

import org.chromium.content_public.browser.MessagePort;

public class AwContents {
    public interface VisualStateCallback {
        void onComplete(long requestId);
    }

    private final Navigation navigation = new Navigation();

    public MessagePort[] createMessageChannel() {
        return MessagePort.createPair();
    }

    public void postMessageToMainFrame(String message, String targetOrigin, MessagePort[] sentPorts) {
    }

    public void insertVisualStateCallback(long requestId, VisualStateCallback callback) {
        callback.onComplete(requestId);
    }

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
