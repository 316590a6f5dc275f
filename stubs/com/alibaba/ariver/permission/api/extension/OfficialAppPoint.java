// Stand-in for the mini-app container's extension point telling official plugins/apps
// (com.alibaba.ariver.permission.api.extension.OfficialAppPoint).
package com.alibaba.ariver.permission.api.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface OfficialAppPoint extends Extension {
    boolean isOfficial(String pluginId);
}
