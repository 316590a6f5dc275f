// Stand-in for the web SDK's internal entry points (com.uc.webview.export.internal.InternalSupport):
// no web core runs here, so performance-test requests are only logged.
package com.uc.webview.export.internal;

import com.uc.webview.export.internal.utility.Log;

public final class InternalSupport {
    public static void handlePerformanceTests(String tests) {
        Log.d("InternalSupport", "performance tests requested without a web core: " + tests);
    }
}
