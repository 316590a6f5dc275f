// Stand-in for the mini-app container's template config (com.alibaba.ariver.resource.api.models.TemplateConfigModel).
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;

public class TemplateConfigModel implements Serializable {
    private String templateId;
    private String appKey;

    public String getTemplateId() { return templateId; }
    public void setTemplateId(String templateId) { this.templateId = templateId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    private String templateVersion;

    public String getTemplateVersion() { return templateVersion; }
    public void setTemplateVersion(String templateVersion) { this.templateVersion = templateVersion; }

    /** A template counts once it has an id. */
    public boolean isTemplateValid() { return templateId != null && !templateId.isEmpty(); }
}
