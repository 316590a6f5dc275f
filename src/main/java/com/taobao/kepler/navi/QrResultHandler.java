/*
 * Acts on a scanned code result entirely inside its constructor. It logs the text and commits a
 * Scan event carrying the URL-encoded text, then looks for a _wx_devtool query parameter. In a
 * debuggable app that value becomes the Weex remote debug proxy, the engine reloads and the
 * activity finishes. Otherwise the text goes to ThirdPartyRouterUtils.NavTo; a toast shows the
 * text when that call returns false, and a CaptureActivity restarts its preview.
 */
package com.taobao.kepler.navi;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.result.ParsedResult;
import com.taobao.kepler.arouter.ThirdPartyRouterUtils;
import com.taobao.statistic.TBS;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;

import java.net.URLEncoder;

public class QrResultHandler extends ResultHandler {

    public QrResultHandler(Activity activity, ParsedResult result) {
        super(activity, result);
        Log.d("helloworld","scanned and navi to: " + result.toString());
        try {
            // A failure here only drops the event, and handling goes on.
            TBS.Ext.commitEvent("Scan", 2101, "OpenURL", "", "", new String[]{String.format("url=%s", URLEncoder.encode(result.toString(), "UTF-8"))});
        } catch (Exception exception) {
        }

        try {
            //支持Weex远程调试
            Uri uri = Uri.parse(result.toString());
            String _wx_devtools = uri.getQueryParameter("_wx_devtool");
            // Both conditions must hold: in a non-debuggable build the parameter is ignored and
            // the text is navigated to as usual.
            if (!TextUtils.isEmpty(_wx_devtools)
                    && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WXEnvironment.sRemoteDebugProxyUrl = _wx_devtools;
                WXEnvironment.sRemoteDebugMode = true;
                WXSDKEngine.reload();
                activity.finish();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        boolean consumed = ThirdPartyRouterUtils.NavTo(activity, result.toString());
        if ( !consumed ) {
            Toast.makeText(activity, "无效扫描结果,内容为:\n" + result.toString(), Toast.LENGTH_SHORT).show();
        }
        if (activity instanceof CaptureActivity) {
            ((CaptureActivity)activity).restartPreviewAfterDelay(2000);
        }
    }
}
