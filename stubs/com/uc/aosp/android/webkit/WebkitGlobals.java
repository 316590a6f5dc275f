// Stand-in for the web core's webkit globals (com.uc.aosp.android.webkit.WebkitGlobals): initState is the
// webkit start-up state, 0 while nothing has started it.
package com.uc.aosp.android.webkit;

public final class WebkitGlobals {
    public static volatile int initState;

    private WebkitGlobals() {
    }
}
