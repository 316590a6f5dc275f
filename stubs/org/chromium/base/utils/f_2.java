// Stand-in for the web engine's obfuscated context set-up step (org.chromium.base.utils.f_2): keeps the
// application context handed to it.
package org.chromium.base.utils;

import android.content.Context;

public final class f_2 {
    private static volatile Context context;

    private f_2() {
    }

    public static void a(Context ctx) {
        context = ctx;
    }
}
