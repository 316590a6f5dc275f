// Stand-in for the web core's view delegate (com.uc.aosp.android.webkit.j0_2): the calls a provider makes back on
// its web view's own View implementation (layout params, focus requests, whether it may take focus).
package com.uc.aosp.android.webkit;

import android.graphics.Rect;
import android.view.ViewGroup;

public interface j0_2 {
    void a(ViewGroup.LayoutParams layoutParams);

    boolean a(int direction, Rect previouslyFocusedRect);

    boolean b();
}
