// Stand-in for the web core's visual-state callback (com.uc.aosp.android.webkit.k0_2): a(requestId) is called
// once the page state asked for is drawn.
package com.uc.aosp.android.webkit;

public abstract class k0_2 {
    public abstract void a(long requestId);
}
