package com.taobao.kepler.arouter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

public class ThirdPartyRouterUtils {


    /**
     * 根据 scheme 跳转
     * @param context
     * @param uri
     * @return
     */
    public static boolean NavTo(Context context, Uri uri) {
        return NavTo(context, uri.toString());
    }

    /**
     * 根据 URL 【http / https / scheme】 跳转
     * @param context
     * @param url
     * @return
     */
    public static boolean NavTo(Context context, String url) {
        boolean bFlag = false;

        try {
            do {
                // The H5 fallback is off here, so alimama links are not opened as H5 before they
                // are rewritten below.
                boolean bARouter = ARouterCompatible.UnifiedNavigation(context, url, false);
                if (bARouter) {// 优先判断是否是路由类型
                    bFlag = true;
                    break;
                }

                Uri uri = Uri.parse(url);
                if (TextUtils.equals("alimama", uri.getScheme())) {// 起始地址是 alimama 情况， 加头一并处理
                    String urlString = uri.toString();
                    urlString = urlString.replace("alimama://", "");
                    // 解析后 去除 http 附加部分， 判断是否是http 类型的链接 如果是 不含http部分，则加上，否则重新包装，给下个环节做统一处理
                    Uri uriNew = Uri.parse(urlString);
                    if (uriNew.getScheme() == null) {
                        urlString = "http://" + urlString;
                    }

                    bFlag= ARouterCompatible.UnifiedNavigation(context, urlString);
                    break;
                }
                if (URLUtil.isNetworkUrl(uri.toString())){// 网络连接 处理
                    ARouterCompatible.H5Navigation(uri.toString());
                    bFlag = true;
                    break;
                }

            }while (false);
        }catch (Exception e){
            bFlag = false;
        }

        return bFlag;
    }

}
