// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.page.PagePausePoint (page paused).
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PagePausePoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onPagePause(Page page);
}
