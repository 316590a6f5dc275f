/*
 * Copy-link plugin that records a tracking event, then hands the base copy plugin a new ShareInfo
 * holding only the URL, with empty title and content. As a result, only the link reaches the base
 * plugin.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.common.CopySharePlugin;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;

public class KPCopySharePlugin extends CopySharePlugin {

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        SharePluginInfo info = super.getSharePluginInfo(service);
        info.mIconResource = DrawableIds.share_link;
        info.mName = "复制链接";
        return info;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        // The event carries the key and value only when the info is a KShareInfo; otherwise just
        // the event name is logged.
        if(KShareInfo.toShareInfo(shareInfo) != null) {
            KeplerUtWidget.utWidget(context, "Share-Copy", KShareInfo.toShareInfo(shareInfo).key, KShareInfo.toShareInfo(shareInfo).value);
        }else{
            KeplerUtWidget.utWidget(context, "Share-Copy");
        }
        // A new object is used so the caller's title and content stay untouched.
        ShareInfo linkShareInfo = new ShareInfo();
        linkShareInfo.mUrl = shareInfo.mUrl;
        linkShareInfo.mTitle = "";
        linkShareInfo.mContent = "";
        return super.share(linkShareInfo, context, shareCallback);
    }
}
