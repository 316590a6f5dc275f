// Stand-in for the share framework's WeChat chat channel (com.alibaba.android.shareframework.plugin.wechat.WeChatSharePlugin).
package com.alibaba.android.shareframework.plugin.wechat;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.AppSendSharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public abstract class WeChatSharePlugin extends AppSendSharePlugin {
    public static final String PLUGIN_KEY = "wechat_plugin";

    public abstract String getAppId();

    @Override
    protected String targetPackage() {
        return "com.tencent.mm";
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService) {
        SharePluginInfo info = new SharePluginInfo();
        info.mPluginKey = PLUGIN_KEY;
        info.mName = "微信";
        return info;
    }
}
