/*
 * Wangxin share plugin with its own icon and name that logs a tracking event before delegating to
 * the base share. isSuppert is called from ShareFramework.init, and it admits the plugin only when
 * the app is installed, reports API support and has a version code of at least 411.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;
import android.content.pm.PackageManager;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.wangxin.WangxinSharePlugin;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import app.share2.WWApi;
import app.share2.WWApiFactory;

public class KPWangxinSharePlugin extends WangxinSharePlugin {

    /**
     * Both the API's own check and a version check on the com.alibaba.mobileim package must pass.
     */
    private boolean isWWAppSupportAPI(Context context, WWApi api) {
        //1. 判断 aliwangwang.app 是否支持 OpenApi
        if (!api.isWWAppSupportAPI()) {
            return false;
        }
        //2. 判断阿里旺旺版本是否支持 OpenApi
        int code;
        try {
            // GET_SIGNATURES is requested, but only versionCode is read; a missing package throws
            // NameNotFoundException and yields false.
            code = context.getPackageManager().getPackageInfo("com.alibaba.mobileim", PackageManager.GET_SIGNATURES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // For example, version code 410 is rejected and 411 is accepted.
        if (code < 411) {
            return false;
        }

        return true;
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        SharePluginInfo info = super.getSharePluginInfo(service);
        info.mIconResource = DrawableIds.share_aliwx;
        info.mName = "旺信";
        return info;
    }

    /**
     * Installation is checked first, so the API and version checks run only when the app is
     * present.
     */
    public boolean isSuppert(Context context) {
        WWApi api = WWApiFactory.createWWAPI(context, "YOUR_APP_ID", true);
        if (!api.isWWAppInstalled()) {
            return false;
        }

        if(!isWWAppSupportAPI(context, api)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        if(KShareInfo.toShareInfo(shareInfo) != null) {
            // The event carries the key and value only when the info is a KShareInfo.
            KeplerUtWidget.utWidget(context, "Share_WangXin", KShareInfo.toShareInfo(shareInfo).key, KShareInfo.toShareInfo(shareInfo).value);
        }else{
            KeplerUtWidget.utWidget(context, "Share_WangXin");
        }

        return super.share(shareInfo, context, shareCallback);
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return true;
    }
}
