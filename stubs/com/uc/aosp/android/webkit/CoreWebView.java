// Stand-in for the web core's view (com.uc.aosp.android.webkit.CoreWebView): a plain view container
// with no engine behind it; reload() only counts the reloads asked for.
package com.uc.aosp.android.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class CoreWebView extends FrameLayout {
    private int reloadCount;

    public CoreWebView(Context context, AttributeSet attributeSet, Map map) {
        super(context, attributeSet);
    }

    public void reload() {
        reloadCount++;
    }

    public int getReloadCount() {
        return reloadCount;
    }
}
