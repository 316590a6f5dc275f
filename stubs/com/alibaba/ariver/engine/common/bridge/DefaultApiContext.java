// Stand-in for the mini-app engine's API context (com.alibaba.ariver.engine.common.bridge.DefaultApiContext):
// the activity, render and app id taken from the calling page, or only the app id when an app calls outside a page.
package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.node.Node;

public class DefaultApiContext extends ApiContext {
    public DefaultApiContext(Node node, String pluginId, String contextId) {
        super(renderOf(node) == null ? null : renderOf(node).getActivity(), renderOf(node), appIdOf(node), pluginId);
        setContextId(contextId);
    }

    private static Render renderOf(Node node) {
        return node instanceof Page ? ((Page) node).getRender() : null;
    }

    private static String appIdOf(Node node) {
        if (node instanceof App) {
            return ((App) node).getAppId();
        }
        return node instanceof Page && ((Page) node).getApp() != null ? ((Page) node).getApp().getAppId() : null;
    }
}
