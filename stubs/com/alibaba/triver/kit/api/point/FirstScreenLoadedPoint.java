// Stand-in for the mini-app kit's first-screen extension point (com.alibaba.triver.kit.api.point.FirstScreenLoadedPoint).
package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface FirstScreenLoadedPoint extends Extension {
    void onScreenAppLoaded(App app);

    boolean onScreenPageLoaded(Page page);
}
