// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.PushWindowPoint
// (a page opening another window; true means the extension handled it).
package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PushWindowPoint extends Extension {
    boolean handlePushWindow(Page fromPage, String url, Bundle startParams, Bundle sceneParams);
}
