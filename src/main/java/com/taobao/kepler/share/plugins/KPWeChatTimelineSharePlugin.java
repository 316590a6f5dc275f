/*
 * WeChat Moments share plugin that keeps the base plugin's name, swaps in its own icon, and logs a
 * tracking event before delegating to the base share. ShareFramework.init registers it only when
 * isSupport finds the com.tencent.mm package installed. ShareFramework.shareNoDefaultUi matches it
 * by the display name the base plugin provides.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.wechat.WeChatTimelineSharePlugin;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;

public class KPWeChatTimelineSharePlugin extends WeChatTimelineSharePlugin {

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        // Only the icon is overridden; the name comes from the base plugin and is what
        // shareNoDefaultUi compares.
        SharePluginInfo info = super.getSharePluginInfo(service);
        info.mIconResource = DrawableIds.share_wechat_timeline;
        return info;
    }

    /**
     * Checks only for the package, not its version; a missing package throws NameNotFoundException
     * and yields false.
     */
    public boolean isSupport(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            return packageInfo != null; // 判断微信是否安装
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        if(KShareInfo.toShareInfo(shareInfo) != null) {
            // Logs under the Share_Weixin event name, with the key and value when the info is a
            // KShareInfo.
            KeplerUtWidget.utWidget(context, "Share_Weixin", KShareInfo.toShareInfo(shareInfo).key, KShareInfo.toShareInfo(shareInfo).value);
        }else{
            KeplerUtWidget.utWidget(context, "Share_Weixin");
        }
        return super.share(shareInfo, context, shareCallback);
    }

    @Override
    public String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return false;
    }

    @Override
    public int prepare(ShareInfo shareInfo, Context context) {
        return 0;
    }
}
