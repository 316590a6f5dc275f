// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.page.PageStartedPoint (page load started).
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PageStartedPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onStarted(String pageUrl);
}
