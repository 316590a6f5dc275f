// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.PushWindowPoint
// (a page asks to open another page).
package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PushWindowPoint extends Extension {
    /** True when the extension opened the page itself. */
    boolean handlePushWindow(Page fromPage, String url, Bundle startParams, Object callback);
}
