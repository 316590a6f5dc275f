// Stand-in for the mini-app container's container info (com.alibaba.ariver.resource.api.models.ContainerModel).
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;

public class ContainerModel implements Serializable {
    private com.alibaba.fastjson.JSONObject launchParams;

    public com.alibaba.fastjson.JSONObject getLaunchParams() { return launchParams; }
    public void setLaunchParams(com.alibaba.fastjson.JSONObject launchParams) { this.launchParams = launchParams; }
}
