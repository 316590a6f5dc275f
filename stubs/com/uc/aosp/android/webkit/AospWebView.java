// Stand-in for the web engine's own web view type (com.uc.aosp.android.webkit.AospWebView): the view a core web
// view is, that a contents-client wrapper and a navigation bridge are made for.
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.widget.FrameLayout;

public class AospWebView extends FrameLayout {
    public AospWebView(Context context) {
        super(context);
    }
}
