// Stand-in for the mini-app engine's app-load result (com.alibaba.ariver.app.api.AppLoadResult).
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.resource.api.models.AppModel;

public class AppLoadResult {
    public AppModel appModel;
}
