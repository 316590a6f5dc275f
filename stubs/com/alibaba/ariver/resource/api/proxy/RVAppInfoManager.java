// Stand-in for the mini-app container's app-info store (com.alibaba.ariver.resource.api.proxy.RVAppInfoManager);
// the container is not shipped, so RVProxy hands out its do-nothing implementation (no model) unless one is set.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;

public interface RVAppInfoManager extends Proxiable {
    AppModel getAppModel(AppInfoQuery query);

    void saveAppModelList(java.util.List<AppModel> appModels);

    void refreshUpdateTime(String appId, long updateTime);
}
