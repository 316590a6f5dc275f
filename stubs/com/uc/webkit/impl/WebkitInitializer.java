// Stand-in for the web core's webkit start-up step (com.uc.webkit.impl.WebkitInitializer): no native webkit
// is started here; initialize keeps the context and marks the step done.
package com.uc.webkit.impl;

import android.content.Context;

public final class WebkitInitializer {
    private static volatile Context context;
    private static volatile boolean initialized;

    private WebkitInitializer() {
    }

    public static void initialize(Context ctx) {
        context = ctx;
        initialized = true;
    }
}
