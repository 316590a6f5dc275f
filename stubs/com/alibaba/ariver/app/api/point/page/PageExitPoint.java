// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.page.PageExitPoint (page exited).
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PageExitPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onPageExit(Page page);
}
