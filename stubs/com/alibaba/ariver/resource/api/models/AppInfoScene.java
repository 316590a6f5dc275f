// Stand-in for the mini-app container's app-info query scene (com.alibaba.ariver.resource.api.models.AppInfoScene).
package com.alibaba.ariver.resource.api.models;

public enum AppInfoScene {
    ONLINE,
    TRIAL
}
