// Stand-in for the mini-app kit's message-subscription resource item (com.alibaba.triver.kit.api.model.SubscribeResouceItemModel).
package com.alibaba.triver.kit.api.model;

public class SubscribeResouceItemModel {
    private String name;
    private String status;
    private String resourceKey;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getResourceKey() { return resourceKey; }
    public void setResourceKey(String resourceKey) { this.resourceKey = resourceKey; }
}
