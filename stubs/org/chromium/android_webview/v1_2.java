// Stand-in for org.chromium.android_webview.v1_2: the web engine's resource request as its client sees it: a is the url, e the method, f the request's header map.
package org.chromium.android_webview;

import java.util.HashMap;

public class v1_2 {
    public String a;
    public String e;
    public HashMap<String, String> f = new HashMap<>();
}
