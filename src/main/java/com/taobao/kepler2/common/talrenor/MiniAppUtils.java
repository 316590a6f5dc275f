/*
 * Keeps at most one mini app open at a time and tracks its appId in the static lastAppId.
 * openMiniAppByUrl reads the appId from the link's _talrenor_appid parameter. If that id differs
 * from the tracked one, it closes the tracked app, then opens the link and records the new id.
 * isNowApp compares a link's id with that record, and clearApp closes an app and resets the
 * record.
 */
package com.taobao.kepler2.common.talrenor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.triver.h_2;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.util.Logger;

public class MiniAppUtils {
    /**
     * 真正清空app
     */
    public static void clearApp(String appId){
        RVAppRecord lastAppRecord = RVMain.getAppRecord(appId);
        if (lastAppRecord != null) {
            com.alibaba.triver.container.b.removeProxyAndFinish(lastAppRecord.getAppId());
            lastAppRecord.finishClient();
            Logger.d("===", "close app instance: " + lastAppRecord.getAppId());
            // lastAppId is reset only when a record for appId was found.
            lastAppId = "";
        }
    }

    public static boolean  isNowApp(String appLink){
        try {
            // The appId comes from the _talrenor_appid query parameter. A link without it gives
            // null, which never equals lastAppId.
            String appId = Uri.parse(appLink).getQueryParameter("_talrenor_appid");
            if(lastAppId.equals(appId)){
                return true;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return false;
    }

    /**
     * This field is shared by all the static methods and is not synchronized. It becomes null
     * after a link without the appid parameter is opened. isEmpty then treats that as no app open,
     * and isNowApp returns false through the caught exception.
     */
    public static String lastAppId = "";    // 只允许打开一个

    public static void openMiniAppByUrl(String appLink){
        try {
            String appId = Uri.parse(appLink).getQueryParameter("_talrenor_appid");
            // Example: with lastAppId "A", a link for "B" closes A before opening B, while a link
            // for "A" reopens without closing.
            if(!TextUtils.isEmpty(lastAppId) && !lastAppId.equals(appId)){
                clearApp(lastAppId);
            }

            h_2.openApp(KPApplication.getApplication(), Uri.parse(appLink), new Bundle());
            // lastAppId is set only after openApp returns. If openApp throws, the previous app may
            // already be closed, and lastAppId keeps whatever clearApp left.
            lastAppId =appId;
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
