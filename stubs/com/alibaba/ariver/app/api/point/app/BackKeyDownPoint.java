// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.BackKeyDownPoint (back key pressed).
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface BackKeyDownPoint extends Extension {
    void onInitialized();

    void onFinalized();

    /** True when the back key is consumed. */
    Boolean intercept(App app);
}
