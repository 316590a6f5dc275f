// Stand-in for the mini-app container's extension point com.alibaba.ariver.permission.api.extension.IgnorePermissionPoint: the calls its
// implementations answer (the container's registry is a plain stand-in, see ExtensionPoint).
package com.alibaba.ariver.permission.api.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface IgnorePermissionPoint extends Extension {
    boolean ignoreAppPermission(java.lang.String appId);
}
