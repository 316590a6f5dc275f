// Stand-in for the mini-app container's per-node extension manager (com.alibaba.ariver.kernel.api.extension.ExtensionManager).
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionRegistry;

public interface ExtensionManager {
    ExtensionRegistry getExtensionRegistry();
}
