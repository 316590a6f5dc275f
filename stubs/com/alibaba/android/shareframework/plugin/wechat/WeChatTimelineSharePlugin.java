// Stand-in for the share framework's WeChat Moments channel (com.alibaba.android.shareframework.plugin.wechat.WeChatTimelineSharePlugin).
package com.alibaba.android.shareframework.plugin.wechat;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.plugin.AppSendSharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public abstract class WeChatTimelineSharePlugin extends AppSendSharePlugin {
    public static final String PLUGIN_KEY = "wechat_timeline_plugin";

    public abstract String getAppId();

    @Override
    protected String targetPackage() {
        return "com.tencent.mm";
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService) {
        SharePluginInfo info = new SharePluginInfo();
        info.mPluginKey = PLUGIN_KEY;
        info.mName = "朋友圈";
        return info;
    }
}
