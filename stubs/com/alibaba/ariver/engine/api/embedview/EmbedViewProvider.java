// Stand-in for the mini-app container's embed view factory proxy (com.alibaba.ariver.engine.api.embedview.EmbedViewProvider):
// makes the native view registered for a component type on a page; null when none is registered.
package com.alibaba.ariver.engine.api.embedview;

import com.alibaba.ariver.app.api.Page;

public interface EmbedViewProvider {
    IEmbedView createEmbedView(String type, Page page);
}
