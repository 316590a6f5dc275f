// Stand-in for the share framework's Weibo channel (com.alibaba.android.shareframework.plugin.weibo.WeiboSharePlugin).
package com.alibaba.android.shareframework.plugin.weibo;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.AppSendSharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public abstract class WeiboSharePlugin extends AppSendSharePlugin {
    public static final String PLUGIN_KEY = "weibo_plugin";

    public abstract String getAppKey();

    public abstract String getScope();

    public abstract String getRedirectUrl();

    @Override
    protected String targetPackage() {
        return "com.sina.weibo";
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService) {
        SharePluginInfo info = new SharePluginInfo();
        info.mPluginKey = PLUGIN_KEY;
        info.mName = "微博";
        return info;
    }
}
