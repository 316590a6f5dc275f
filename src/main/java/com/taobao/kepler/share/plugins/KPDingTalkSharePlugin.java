/*
 * Wraps the DingTalk share plugin so that each share first logs a Share_DingDing tracking event,
 * carrying the KShareInfo key and value when the payload has them, and then hands off to the
 * inherited share logic. It also reports the DingTalk app id and checks whether the DingTalk app
 * is installed and supports the share API.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.taobao.kepler.share.Constants;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;

public class KPDingTalkSharePlugin extends DingTalkSharePlugin {

    private static final String INSTALL_ERROR = "钉钉未安装或版本不支持";


    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback iShareCallback) {
        // toShareInfo yields null for a plain ShareInfo, which selects the event without
        // parameters.
        if(KShareInfo.toShareInfo(shareInfo)!=null){
            KeplerUtWidget.utWidget(context, "Share_DingDing", KShareInfo.toShareInfo(shareInfo).key,KShareInfo.toShareInfo(shareInfo).value);
        }else{
            KeplerUtWidget.utWidget(context, "Share_DingDing");
        }
        // Tracking runs before the share, so the event is recorded whatever the parent share
        // returns.
        return super.share(shareInfo,context,iShareCallback);
    }

    @Override
    public String getAppId() {
        return Constants.DD_APPID;
    }

    public boolean isSupport(Context context){
        // Uses the inherited mAppId rather than getAppId(); true only when both checks below pass.
        IDDShareApi ddShareApi =  DDShareApiFactory.createDDShareApi(context, mAppId, false);
        boolean installed = ddShareApi.isDDAppInstalled();
        boolean supported = ddShareApi.isDDSupportAPI();
        return installed && supported;
    }
}
