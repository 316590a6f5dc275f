// Stand-in for the mini-app container's resource context (com.alibaba.ariver.resource.api.ResourceContext):
// the app a package belongs to, if known.
package com.alibaba.ariver.resource.api;

import com.alibaba.ariver.resource.api.models.AppModel;

public class ResourceContext {
    private AppModel mainPackageInfo;

    public AppModel getMainPackageInfo() {
        return mainPackageInfo;
    }

    public void setMainPackageInfo(AppModel appModel) {
        this.mainPackageInfo = appModel;
    }
}
