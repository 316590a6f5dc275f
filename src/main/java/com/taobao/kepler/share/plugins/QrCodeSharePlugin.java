/*
 * Base share plugin that registers a QR code entry with the share framework. It supplies a fixed
 * key, a label and an icon, asks for no preparation step, and declines every share request;
 * subclasses give the real share behaviour.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public class QrCodeSharePlugin  implements ISharePlugin {

    protected SharePluginInfo mPluginInfo;

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService iQueryShareEntryService) {
        // The info object is built on the first call and cached, so every later call returns the
        // same instance.
        if(mPluginInfo == null){
            mPluginInfo = new SharePluginInfo();
            mPluginInfo.mPluginKey = "qrcode_plugin";
            mPluginInfo.mName = "二维码";
            mPluginInfo.mIconResource = DrawableIds.share_qrcode_btn;
        }
        return mPluginInfo;
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return false;
    }

    @Override
    public int prepare(ShareInfo shareInfo, Context context) {
        return 1;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback iShareCallback) {
        // Returns false for every request; KQrCodeSharePlugin overrides this.
        return false;
    }
}
