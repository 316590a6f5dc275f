// Stand-in for the mini-app container's bridge action description (com.alibaba.ariver.kernel.api.extension.bridge.ActionMeta):
// the name of the action a native call runs.
package com.alibaba.ariver.kernel.api.extension.bridge;

public class ActionMeta {
    public String actionName;
}
