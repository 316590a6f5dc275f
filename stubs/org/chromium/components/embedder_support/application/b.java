// Stand-in for the web engine's embedder context helper (org.chromium.components.embedder_support.application.b):
// a(context) gives the context the engine works with; no engine resources are added here, so it is the context
// given.
package org.chromium.components.embedder_support.application;

import android.content.Context;

public final class b {
    private b() {
    }

    public static Context a(Context context) {
        return context;
    }
}
