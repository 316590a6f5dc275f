// Stand-in for the mini-app kit's message-subscription domain (com.alibaba.triver.kit.api.model.SubscribeDomainItemModel),
// read from the subscriptionsSetting JSON.
package com.alibaba.triver.kit.api.model;

import java.util.List;

public class SubscribeDomainItemModel {
    private String domainName;
    private String domainKey;
    private String status;
    private String tipLabel;
    private List<SubscribeResouceItemModel> resourceItems;

    public String getDomainName() { return domainName; }
    public void setDomainName(String domainName) { this.domainName = domainName; }
    public String getDomainKey() { return domainKey; }
    public void setDomainKey(String domainKey) { this.domainKey = domainKey; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getTipLabel() { return tipLabel; }
    public void setTipLabel(String tipLabel) { this.tipLabel = tipLabel; }
    public List<SubscribeResouceItemModel> getResourceItems() { return resourceItems; }
    public void setResourceItems(List<SubscribeResouceItemModel> resourceItems) { this.resourceItems = resourceItems; }
}
