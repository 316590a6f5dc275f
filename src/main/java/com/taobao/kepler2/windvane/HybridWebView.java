package com.taobao.kepler2.windvane;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;

/**
 * The WindVane web view that the home cards, the avatar chat and its full-screen page embed to
 * draw charts and reports from local HTML.
 */
public class HybridWebView extends WVUCWebView {
    public HybridWebView(Context context) {
        super(context);
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
