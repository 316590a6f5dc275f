// Stand-in for the mini-app engine's permission store (com.alibaba.ariver.permission.api.proxy.AuthenticationProxy):
// the engine's store of granted device permissions is not shipped, so no app holds any (an empty map).
package com.alibaba.ariver.permission.api.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.HashMap;
import java.util.Map;

@DefaultImpl("com.alibaba.ariver.permission.api.proxy.AuthenticationProxy$Default")
public interface AuthenticationProxy extends Proxiable {
    /** Each permission scope the user granted or refused for the app, to whether it is granted. */
    Map<String, Boolean> getAllPermissions(String userId, String appId, AppModel appModel, App app, Page page);

    class Default implements AuthenticationProxy {
        @Override
        public Map<String, Boolean> getAllPermissions(String userId, String appId, AppModel appModel, App app, Page page) {
            return new HashMap<>();
        }
    }
}
