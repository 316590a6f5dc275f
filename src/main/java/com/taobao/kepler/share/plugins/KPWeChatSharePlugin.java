/*
 * Extends the share framework's WeChat plugin so it uses the app's own icon, checks whether the
 * com.tencent.mm package is installed, and adds usage tracking to each share. Every share call
 * goes to the superclass first, then sends a usage-count request and logs a tracking event.
 * Preparation is turned off: needPrepare returns false and prepare returns 0.
 */
package com.taobao.kepler.share.plugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;
import com.alibaba.android.shareframework.plugin.wechat.WeChatSharePlugin;
import com.taobao.kepler.network.request.CountuseroperationRequest;
import com.taobao.kepler.network.response.CountuseroperationResponseData;
import com.taobao.kepler.rx.rxreq.Version21Req;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.usertrack.KeplerUtWidget;

import rx.Subscriber;

import resources.CarClubReqListenerOwnerThree;

public class KPWeChatSharePlugin extends WeChatSharePlugin {
  @Override
  public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService) {
    // Starts from the superclass's plugin info so that only the icon resource differs.
    SharePluginInfo pluginInfo = super.getSharePluginInfo(queryService);
    pluginInfo.mIconResource = CarClubReqListenerOwnerThree.share_wechat;
    return pluginInfo;
  }

  @Override
  public String getAppId() {
    return "YOUR_WECHAT_APP_ID";
  }

  public boolean isSupport(Context context) {
    try {
      // GET_SIGNATURES is requested, but only whether a PackageInfo comes back matters; a missing
      // package throws NameNotFoundException, which falls through to false.
      PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
      if (info != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean share(ShareInfo shareInfo, Context context, IShareCallback shareCallback) {
    // The superclass result is kept and returned unchanged, and the counting and tracking below
    // run whether that share succeeded or not.
    boolean result = super.share(shareInfo, context, shareCallback);

    // Reports the WeChat share type to the server; the subscriber ignores every callback, so a
    // failed request never changes the returned result.
    Version21Req.CountuseroperationRequest(CountuseroperationRequest.type_weixin)
        .subscribe(new Subscriber<CountuseroperationResponseData>() {

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(CountuseroperationResponseData countuseroperationResponseData) {

          }
        });

    //ut统计
    if (KShareInfo.toShareInfo(shareInfo) != null) {
      // toShareInfo is called three times here; when it yields a non-null value, that value's key
      // and value fields are sent as event parameters.
      KeplerUtWidget.utWidget(context, "Share_Weixin", KShareInfo.toShareInfo(shareInfo).key, KShareInfo.toShareInfo(shareInfo).value);
    } else {
      // When there is no converted info, a different event name is logged with no parameters.
      KeplerUtWidget.utWidget(context, "Share_WangXin");
    }

    return result;
  }

  @Override
  public boolean needPrepare(ShareInfo shareInfo, Context context) {
    // No preparation step is declared, and prepare below does nothing and returns 0.
    return false;
  }

  @Override
  public int prepare(ShareInfo shareInfo, Context context) {
    return 0;
  }
}
