/*
 * Routes a link string to a native page, a mini program or an in-app H5 page, and keeps a small
 * static cache of the last URL, title, message id and display flags. Every openPage overload ends
 * in the six-argument openPage. That method decodes the URL, reads its url query parameter and
 * picks a target by scheme, host and path. After routing it submits a read mark for any pending
 * message id and clears the cache. Values set by setUrlData, setUrlMsgIdData, useCustomTitle or
 * canChooseFile therefore last only until the next openPage call, and restorePreviousPage can
 * replay them only if it runs first.
 */
package com.taobao.kepler2.common.util;

import android.net.Uri;
import android.taobao.windvane.WindVaneSDK;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.arouter.ARouterCompatible;
import com.taobao.kepler2.common.talrenor.GarberoHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

/**
 * @description 常规的跳转方式
 */
public class CommonNavigationUtil {

    private static final String ALIMAMA_HOST = "m.alimama.com";
    private static final String ALIMAMA = "alimama";
    private static final String ALIMAMA_SCHEME = "alimama://";
    private static final String TAG = "CommonNavigationUtil";

    private static final String ALIMAMA_NATIVE_PATH = "/native";
    private static final String ALIMAMA_H5_PATH = "/web";
    private static final String ALIMAMA_MINIAPP_PATH = "/miniapp";
    private static final String HTTP = "http";
    /**
     * A link that contains either host, over https or http, opens as a mini program with its whole
     * decoded URL.
     */
    private static final String miniPrgHost = "https://m.duanqu.com";
    private static final String miniPrgHostBack = "http://m.duanqu.com";
    /**
     * 当前Url
     */
    private static String url;
    private static String title;
    /**
     * Pending message id, set by setUrlMsgIdData or openPageAndRead; the next openPage that gets
     * through routing submits it as read, whichever overload was called.
     */
    private static String msgId;

    /**
     * 是否使用自定义 title
     */
    private static boolean useCustomTitle = false;
    /**
     * 区分H5页面可以打开文件
     */
    private static boolean canChooseFile = true;

    /**
     * @param newUrl
     */
    public static void setUrlData(String newUrl) {
        setUrlData(newUrl, "");
    }

    public static void setUrlData(String newUrl, String newTitle) {
        url = newUrl;
        title = newTitle;
    }

    /**
     * 设置Url、Title和消息Id
     *
     * @param newUrl
     * @param newTitle
     */
    public static void setUrlMsgIdData(String newUrl, String newTitle, String newMsgId) {
        url = newUrl;
        title = newTitle;
        msgId = newMsgId;
    }

    /**
     * 设置使用H5中的内置Title
     *
     * @param useCustomTitle
     */
    public static void useCustomTitle(boolean useCustomTitle) {
        CommonNavigationUtil.useCustomTitle = useCustomTitle;
    }

    /**
     * 是否可以选择文件
     */
    public static void canChooseFile(boolean canChooseFile) {
        CommonNavigationUtil.canChooseFile = canChooseFile;
    }

    /**
     * 清除缓存变量：url，title，msgId 等
     */
    public static void clearCacheData() {
        // Resets to the defaults: empty strings, useCustomTitle false and canChooseFile true. The
        // fields start with the same values, except the strings, which start as null.
        url = "";
        title = "";
        msgId = "";
        useCustomTitle = false;
        //是否可以选择文件
        canChooseFile = true;
    }

    /**
     * 刷新之前页面内容
     */
    public static void restorePreviousPage() {
        // Passes null params and verifyTrusted false. If an openPage call has cleared the cache
        // since the URL was stored, url is empty and this call only clears again.
        openPage(url, title, null, CommonNavigationUtil.useCustomTitle, CommonNavigationUtil.canChooseFile, false);
    }

    /**
     * 配置不带Title的打开Page的方式和形式
     *
     * @param url
     */
    public static void openPage(String url) {
        openPage(url, "");
    }

    public static void openPageAndRead(String url, String msgId) {
        // The id is set before routing so that the read submission at the end of openPage picks it
        // up.
        CommonNavigationUtil.msgId = msgId;
        openPage(url, "");
    }

    /**
     * 配置打开页面的方式和形式
     *
     * @param sourceUrl
     */
    public static void openPage(String sourceUrl, String title) {
        openPage(sourceUrl, title, false);
    }

    /**
     * 配置打开页面的方式，并且设置具体的形式
     *
     * @param sourceUrl
     * @param title
     * @param useCustomTitle
     */
    public static void openPage(String sourceUrl, String title, boolean useCustomTitle) {
        // Through the five-argument overload, canOpenFile defaults to true and verifyTrusted to
        // false.
        openPage(sourceUrl, title, null, useCustomTitle, true);
    }

    /**
     * @param sourceUrl
     * @param params    跳转时携带的参数
     */
    public static void openPage(String sourceUrl, HashMap<String, String> params) {
        openPage(sourceUrl, "", params, false, true, false);
    }

    /**
     * 打开页面，并且指定是否 验证可信
     *
     * @param sourceUrl
     * @param verifyTrusted
     */
    public static void openPage(String sourceUrl, boolean verifyTrusted) {
        // Only alimama web links are checked against the trusted list; every other target ignores
        // verifyTrusted.
        openPage(sourceUrl, "", null, false, true, verifyTrusted);
    }

    /**
     * 原生和受信的H5的所有API打开方式
     *
     * @param sourceUrl
     * @param title
     * @param params    跳转时携带的参数
     */
    public static void openPage(String sourceUrl, String title, HashMap<String, String> params, boolean useCustomTitle, boolean canOpenFile) {
        openPage(sourceUrl, title, params, useCustomTitle, canOpenFile, false);
    }

    /**
     * 原生和受信的H5的所有API打开方式
     *
     * @param sourceUrl
     * @param title
     * @param params
     * @param verifyTrusted
     */
    public static void openPage(String sourceUrl, String title, HashMap<String, String> params, boolean useCustomTitle, boolean canOpenFile, boolean verifyTrusted) {
        // An empty or null URL opens nothing but still resets the cache, and no read mark is
        // submitted.
        if (TextUtils.isEmpty(sourceUrl)) {
            clearCacheData();

            return;
        }

        Uri uri = null;
        try {
            // uri is parsed from the raw string, and query values are read from it; sourceUrl is
            // replaced by its percent-decoded form for the route checks. A bad escape such as %zz
            // makes decode throw, and the method then returns without routing or clearing the
            // cache.
            uri = Uri.parse(sourceUrl);
            sourceUrl = URLDecoder.decode(sourceUrl, "utf-8");
            LogUtil.d(TAG, "openPage Url= " + sourceUrl);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        // Value of the url query parameter, decoded by Uri, or null when absent; it names the
        // native page or the web or mini program target.
        String realLinkUrl = uri.getQueryParameter("url");

        //使用键值对存储打开的参数
        if (params == null) {
            params = new HashMap<>();
        }

        if (isNativeUri(sourceUrl)) {
            if (!TextUtils.isEmpty(realLinkUrl)) {
                sourceUrl = ALIMAMA_NATIVE_PATH + "/" + realLinkUrl;
            }

            //针对"/native/home"、"/native/me"和"/native/shuyuan"跳转到首页
            if (sourceUrl.equalsIgnoreCase("/native/home") || sourceUrl.equalsIgnoreCase("/native/me") ||
                    sourceUrl.equalsIgnoreCase("/native/shuyuan")) {
                Uri.Builder builder = Uri.parse("/native/homeactiviy").buildUpon();
                Set<String> queryParameterKeys = uri.getQueryParameterNames();
                if (builder != null && queryParameterKeys != null && queryParameterKeys.size() > 0) {
                    for (String keyName : queryParameterKeys) {
                        if (!keyName.equalsIgnoreCase("url")) {
                            builder.appendQueryParameter(keyName, uri.getQueryParameter(keyName));
                            params.put(keyName, uri.getQueryParameter(keyName));
                        }
                    }
                }
                ARouterCompatible.UnifiedNavigation(KPApplication.getAppContext(), builder.toString(), params, sourceUrl);

            } else {
                //构建出来一个最终实际的跳转页面
                Uri.Builder builder = Uri.parse(sourceUrl).buildUpon();
                Set<String> queryParameterKeys = uri.getQueryParameterNames();
                if (builder != null && queryParameterKeys != null && queryParameterKeys.size() > 0) {
                    for (String keyName : queryParameterKeys) {
                        if (!keyName.equalsIgnoreCase("url")) {
                            // Query values are appended to the route only when the target came
                            // from the url parameter. A direct /native/... string already carries
                            // its own query, so its values go only into params.
                            if (!TextUtils.isEmpty(realLinkUrl)) {
                                builder.appendQueryParameter(keyName, uri.getQueryParameter(keyName));
                            }
                            params.put(keyName, uri.getQueryParameter(keyName));
                        }
                    }
                }
                ARouterCompatible.UnifiedNavigation(KPApplication.getAppContext(), builder.toString(), params, null);
            }


        } else if (isMiniAppUri(uri)) {//跳转到小程序页面
                // A mini program link without a url parameter opens nothing; the cache is cleared
                // and no read mark is submitted.
                if (TextUtils.isEmpty(realLinkUrl)) {
                    clearCacheData();
                    return;
                }
                GarberoHelper.openMiniAppByUrl(realLinkUrl);

        } else if (isH5Uri(uri)) {//跳转到H5页面
            if (TextUtils.isEmpty(realLinkUrl)) {
                clearCacheData();
                return;
            }
            //受信
            if (!verifyTrusted || WindVaneSDK.isTrustedUrl(realLinkUrl)) {
                ARouter.getInstance().
                        build("/kepler2/ui/h5/v2")
                        .withString("page_url", realLinkUrl)
                        .withString("page_title", title)
                        .withBoolean("useCustomTitle", useCustomTitle)
                        .withBoolean("canOpenFile", canOpenFile)
                        .navigation();
            }
        } else if (sourceUrl.contains(miniPrgHost) || sourceUrl.contains(miniPrgHostBack)){
            // 短趣 跳转小程序 特殊处理
            GarberoHelper.openMiniAppByUrl(sourceUrl);
        } else {//兜底，打开其他网络H5页面
            // As a last resort, only http or https URLs open in the H5 page; any other string
            // opens nothing.
            if (URLUtil.isNetworkUrl(sourceUrl)) {
                ARouter.getInstance()
                        .build("/kepler2/ui/h5/v2")
                        .withString("page_url", sourceUrl)
                        .withString("page_title", title)
                        .withBoolean("useCustomTitle", useCustomTitle)
                        .withBoolean("canOpenFile", canOpenFile)
                        .navigation();
            }

        }

        //存在消息Id就提交已读
        if(!TextUtils.isEmpty(msgId)){
            MessageReadSubmitUtil.getInstance().readSubmit(msgId);
        }

        //清除对应的变量
        clearCacheData();
    }


    /* example： alimama://m.alimama.com/native */
    public static boolean isAlimamaUri(Uri uri) {
        return null != uri
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase(ALIMAMA)
                && uri.getHost().equalsIgnoreCase(ALIMAMA_HOST)
                && !TextUtils.isEmpty(uri.getPath());
    }

    /* 链接跳转的原生页面 example： alimama://m.alimama.com/native */
    /**
     * @param url 包含 “/native/productdetail” localUrl 页面地址
     * @return 如果地址是 /native 开头，则是原生页面的跳转
     */
    public static boolean isNativeUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // This check runs on the string before parsing, so a plain path such as /native/home
        // counts as native without a scheme or host.
        if (url.startsWith(ALIMAMA_NATIVE_PATH)) {
            return true;
        }

        Uri uri = Uri.parse(url);
        return null != uri
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase(ALIMAMA)
                && uri.getHost().equalsIgnoreCase(ALIMAMA_HOST)
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase(ALIMAMA_NATIVE_PATH);
    }

    /* 链接跳转的H5页面 example： alimama://m.alimama.com/web*/
    public static boolean isH5Uri(Uri uri) {
        // The H5 target comes from the url query parameter, not from the path, which must be
        // exactly /web.
        return null != uri
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase(ALIMAMA)
                && uri.getHost().equalsIgnoreCase(ALIMAMA_HOST)
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase(ALIMAMA_H5_PATH);
    }

    /* 链接跳转的小程序页面 example： alimama://m.alimama.com/miniapp*/
    public static boolean isMiniAppUri(Uri uri) {
        // Runs the same checks as isH5Uri, except that the path must be /miniapp.
        return null != uri
                && !TextUtils.isEmpty(uri.getScheme())
                && !TextUtils.isEmpty(uri.getHost())
                && uri.getScheme().equalsIgnoreCase(ALIMAMA)
                && uri.getHost().equalsIgnoreCase(ALIMAMA_HOST)
                && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().equalsIgnoreCase(ALIMAMA_MINIAPP_PATH);
    }
}
