// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.page.PageEnterPoint (page entered).
package com.alibaba.ariver.app.api.point.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface PageEnterPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onPageEnter(Page page);
}
