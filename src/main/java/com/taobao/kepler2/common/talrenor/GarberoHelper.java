package com.taobao.kepler2.common.talrenor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.triver.Triver;
import com.alibaba.triver.container.AppManager;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.util.LogUtil;

public class GarberoHelper {

    /**
     * Id of the last mini app opened through openMiniAppByUrl. It is empty when none is remembered
     * or after clearApp found and finished that app.
     */
    public static String lastAppId = "";

    /***
     * 根据url 打开对应的小程序
     * @param url
     */
    public static void openMiniAppByUrl(String url){
        try {
            Uri uri = Uri.parse(url);
            String nowAppId = uri.getQueryParameter("_talrenor_appid");
            // The previous app is finished before a different one opens, so only one instance of
            // this flow stays alive. If the url lacks _talrenor_appid while an id is remembered,
            // the remembered app is finished as well before the open.
            if (!TextUtils.isEmpty(lastAppId)) {
                if (!lastAppId.equals(nowAppId)) {
                    clearApp(lastAppId);
                }
            }
            Triver.openApp(KPApplication.getApplication(), uri, new Bundle());
            // This is set only after openApp returned without throwing.
            lastAppId = nowAppId;
        }catch (Exception e){
            LogUtil.e(e);
        }
    }

    /***
     * 清理app实例
     * @param appId
     */
    public static void clearApp(String appId){
        RVAppRecord appRecord = RVMain.getAppRecord(appId);
        if (appRecord != null) {
            AppManager.removeProxyAndFinish(appRecord.getAppId());
            appRecord.finishClient();
            LogUtil.d("===", "close app instance: " + appRecord.getAppId());
            // This is reset only when a record was found. An unknown id leaves lastAppId
            // unchanged.
            lastAppId = "";
        }
    }


    /***
     * 是否为当前的小程序
     * @param url
     * @return
     */
    public static boolean isNowApp(String url){
        try {
            Uri uri = Uri.parse(url);
            String nowAppId = uri.getQueryParameter("_talrenor_appid");
            // A url without _talrenor_appid yields null here, so the result is false.
            if(lastAppId.equals(nowAppId)){
                return true;
            }
        }catch (Exception e){
            LogUtil.e(e);
        }
        return false;
    }
}
