// Stand-in for the share framework's plugin entry (com.alibaba.android.shareframework.plugin.SharePluginInfo).
package com.alibaba.android.shareframework.plugin;

public class SharePluginInfo {
    public String mPluginKey;
    public String mName;
    public int mIconResource;
}
