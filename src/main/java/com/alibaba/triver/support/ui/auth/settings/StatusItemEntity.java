package com.alibaba.triver.support.ui.auth.settings;

/**
 * One scope of an app's old-style authorization list: whether it is granted, and whether the answer is local
 * (device permission) or from the server check.
 */
public class StatusItemEntity {
    public String appId;
    public String scopeName;
    public String displayName;
    public boolean hasAccess;
    public boolean isLocalApi;
}
