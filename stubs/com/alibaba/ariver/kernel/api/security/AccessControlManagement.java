// Stand-in for the mini-app container's access decision (com.alibaba.ariver.kernel.api.security.AccessControlManagement):
// whether a node may run an action; a refusing management tells the caller itself.
package com.alibaba.ariver.kernel.api.security;

import com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta;
import com.alibaba.ariver.kernel.api.node.Node;

public interface AccessControlManagement {
    boolean checkPermission(Node node, ActionMeta actionMeta);
}
