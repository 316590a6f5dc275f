// Stand-in for the mini-app engine's API context made outside a page (com.alibaba.ariver.engine.common.bridge.DefaultApiContext):
// the app's id and the id of the calling context.
package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;

public class DefaultApiContext extends ApiContext {
    public DefaultApiContext(App app, Render render, String contextId) {
        super(null, render, app == null ? null : app.getAppId(), null);
        setContextId(contextId);
    }
}
