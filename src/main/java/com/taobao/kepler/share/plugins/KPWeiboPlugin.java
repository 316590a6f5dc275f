/*
 * Weibo share plugin that sets its own icon and name, logs a tracking event and then delegates to
 * the base share. It also supplies the app key, the OAuth scope list and the redirect address that
 * the base plugin reads. ShareFramework.init registers it only on non-x86 devices and catches
 * UnsatisfiedLinkError during registration.
 */
package com.taobao.kepler.share.plugins;

import android.app.Activity;
import android.content.Context;

import app.resources.DrawableIds;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.weibo.WeiboSharePlugin;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DeviceInfoUtils;

public class KPWeiboPlugin extends WeiboSharePlugin {
    protected Activity mActivity;
    public KPWeiboPlugin(Activity activity) {
        mActivity = activity;
    }

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService service) {
        SharePluginInfo info = super.getSharePluginInfo(service);
        info.mIconResource = DrawableIds.share_weibo;
        info.mName = "微博";
        return info;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
        if(KShareInfo.toShareInfo(shareInfo) != null) {
            // The event carries the key and value only when the info is a KShareInfo.
            KeplerUtWidget.utWidget(context, "Share_Weibo", KShareInfo.toShareInfo(shareInfo).key, KShareInfo.toShareInfo(shareInfo).value);
        }else{
            KeplerUtWidget.utWidget(context, "Share_Weibo");
        }
        return super.share(shareInfo, context, shareCallback);
    }

    @Override
    public String getAppKey() {
        return "YOUR_WEIBO_APP_KEY";
    }

    @Override
    public String getScope() {
        // A comma-separated list of permission names requested during authorization.
        return "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    }

    @Override
    public String getRedirectUrl() {
        String format = "http://open.weibo.com/apps/%s/privilege/oauth";
        // The app id fills the single %s slot in the format string.
        return String.format(format, "YOUR_APP_ID");
    }
    public boolean isSuppert(Context context) {
        // Returns false on x86-ABI devices, so ShareFramework skips this plugin there.
        return !DeviceInfoUtils.isX86Abi();
    }
}
