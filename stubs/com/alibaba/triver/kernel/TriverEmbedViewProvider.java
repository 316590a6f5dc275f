// Stand-in for the mini-app kernel's embed view provider (com.alibaba.triver.kernel.TriverEmbedViewProvider):
// the kernel's table of embed view types is not in this build, so no type is known and no view is made.
package com.alibaba.triver.kernel;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;

public class TriverEmbedViewProvider implements EmbedViewProvider {
    @Override
    public IEmbedView createEmbedView(String type, Page page) {
        return null;
    }
}
