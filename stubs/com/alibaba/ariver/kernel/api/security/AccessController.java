// Stand-in for the mini-app container's access controller (com.alibaba.ariver.kernel.api.security.AccessController).
package com.alibaba.ariver.kernel.api.security;

import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.node.Node;

public interface AccessController {
    void setAccessControlManagement(AccessControlManagement management);

    boolean checkPermission(Node node, ActionMeta actionMeta);
}
