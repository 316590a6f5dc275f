// Stand-in for the mini-app kit's back-press interceptor (com.alibaba.triver.point.AppInterceptBackProxy):
// a registered implementation may take over a back press for an app.
package com.alibaba.triver.point;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface AppInterceptBackProxy extends Proxiable {
    boolean doIntercept(App app, AppModel appModel);
}
