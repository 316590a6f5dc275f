// Stand-in for the mini-app engine's cached app-info row (com.alibaba.triver.appinfo.storage.AppInfoDao).
package com.alibaba.triver.appinfo.storage;

import com.alibaba.ariver.resource.api.models.AppModel;

public class AppInfoDao {
    public String appId;
    public String version;
    public AppModel appInfo;
    public long lastRequestTimeStamp;
    public long lastUsedTimeStamp;
}
