package com.taobao.kepler.share.plugins;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.resources.ResourceIds;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.taobao.kepler.ui.view.PopImagePreview;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.SysUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class KQrCodeSharePlugin extends QrCodeSharePlugin {

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        boolean succ = false;
        // An empty or null mUrl skips everything, so share returns false and shows no popup.
        if (!TextUtils.isEmpty(shareInfo.mUrl)) {
            String url = shareInfo.mUrl;
            if (shareInfo.mUrl.contains("shuyuan.taobao.com")) {
                int index = shareInfo.mUrl.indexOf("shuyuan.taobao.com");
                if (index == -1) return false;
                url = "http://" + shareInfo.mUrl.substring(index);
                try {
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            KeplerUtWidget.utWidget(context, "Share_QR");
            // getDimension returns pixels as a float, and the cast truncates it, so the QR side
            // length is a whole number of pixels.
            Bitmap result =  SysUtils.generateQrCode(context, (int) context.getResources().getDimension(ResourceIds.dimen_60), url);
            if(result != null){
                // The context must be an Activity, or this cast throws ClassCastException.
                PopImagePreview.QrPopupWindow((Activity) context, result, 0);
                succ = true;
            }
        }

        return succ;
    }

    public boolean isSupport(Context context) {
        return true;
    }


}
