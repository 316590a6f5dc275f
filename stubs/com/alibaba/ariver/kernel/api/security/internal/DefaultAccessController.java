// Stand-in for the mini-app container's access controller (com.alibaba.ariver.kernel.api.security.internal.DefaultAccessController):
// asks its management; without one every action is allowed.
package com.alibaba.ariver.kernel.api.security.internal;

import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.security.AccessControlManagement;
import com.alibaba.ariver.kernel.api.security.AccessController;

public class DefaultAccessController implements AccessController {
    private AccessControlManagement management;

    @Override
    public void setAccessControlManagement(AccessControlManagement management) {
        this.management = management;
    }

    @Override
    public boolean checkPermission(Node node, ActionMeta actionMeta) {
        return management == null || management.checkPermission(node, actionMeta);
    }
}
