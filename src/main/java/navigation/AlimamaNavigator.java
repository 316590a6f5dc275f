/*
 * Tries three routes in order for one URL. First it uses router-based UnifiedNavigation without
 * its H5 fallback. Next it rewrites an alimama-scheme URL and routes it again with the fallback
 * allowed. Last it opens any network URL as an H5 page. Any exception along the way yields false.
 */
package navigation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

/**
 * <br>功能描述：<br>
 * 联盟导航器，是封装在UrlNavigator上层的适用于联盟概念的导航器
 * 分为三种情况：
 * <br>1、以UnifiedNavigation能处理的跳转
 * <br>2、以alimama协议开头的跳转，去掉alimama协议，无协议时补为http，再交给UnifiedNavigation
 * <br>3、普通网络地址走H5导航，其余返回false
 * <br>
 */
public class AlimamaNavigator {
    /**
     * 空间转跳
     * <p>
     * 实现有以下几种情况：
     * （1）UnifiedNavigation能处理的，交给UnifiedNavigation去处理
     * （2）alimama协议，转换后交给UnifiedNavigation去处理
     * （3）以上都未处理，看是否是网络地址则走H5导航，其余则false
     */
    public static boolean NavTo(Context mContext, Uri uri) {
        return NavTo(mContext,uri.toString());
    }

    public static boolean NavTo(Context mContext,String url) {
        try {
            //（1）
            if (UrlNavigator.UnifiedNavigation(mContext, url, false)) {
                return true;
            } else {
                Uri uri = Uri.parse(url);
                //（2）
                if (TextUtils.equals("alimama", uri.getScheme())) {

                    String alimamaUrl = uri.toString().replace("alimama://","");
                    Uri alimamaURI = Uri.parse(alimamaUrl);

                    String navUrl = alimamaURI.getScheme() ==null? "http://"+alimamaUrl:alimamaUrl;

                    return UrlNavigator.UnifiedNavigation(mContext, navUrl);
                }
                   //（3）
                else if (URLUtil.isNetworkUrl(uri.toString())) {
                    return UrlNavigator.H5Navigation(uri.toString());
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }
}
