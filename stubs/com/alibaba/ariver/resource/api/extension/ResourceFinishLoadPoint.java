// Stand-in for the mini-app container's extension point com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint (resource loaded).
package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface ResourceFinishLoadPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onResourceFinishLoad(Page page, String url, long resourceSize, long timingStamp);
}
