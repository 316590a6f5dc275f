// Stand-in for the web engine's network request observer registry (org.chromium.android_webview.
// AwNetworkRequestInfoDelegate): a(type, observer) keeps one observer per type.
package org.chromium.android_webview;

import java.util.HashMap;

public final class AwNetworkRequestInfoDelegate {
    private static final HashMap<Integer, h4_2> observers = new HashMap<>();

    private AwNetworkRequestInfoDelegate() {
    }

    public static synchronized void a(int type, h4_2 observer) {
        observers.put(type, observer);
    }
}
