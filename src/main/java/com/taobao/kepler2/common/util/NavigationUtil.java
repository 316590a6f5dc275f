/*
 * Sends a URL string to the matching screen: an in-app native page, a mini app, or an H5
 * container. The six-argument openPage parses and URL-decodes the input, then tests in order for
 * native, mini-app, web, duanqu-host and plain network URLs; input matching none of them opens
 * nothing. After routing, a pending read id is submitted as read and clearCacheData resets all
 * static state. setUrlData and setUrlMsgIdData store a URL for restorePreviousPage to open later,
 * and useCustomTitle and canChooseFile set the flags it passes on. The shorter overloads fill in
 * an empty title, no params, a static title, file choosing allowed and no trusted-domain check.
 */
package com.taobao.kepler2.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.WindVaneSDK;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.talrenor.MiniAppUtils;
import com.taobao.kepler2.windvane.H5BaseContainer;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

import appinfo.AppConfig;
import router.RouterWrapper;
import navigation.UrlNavigator;
import logging2.LogUtils2;

/**
 * 实现页面的统一跳转
 */

public class NavigationUtil {
    /**
     * These static fields are shared across the app; most openPage paths reset them through
     * clearCacheData.
     */
    public static String pendingUrl;
    public static String pendingTitle;
    public static String pendingReadId;
    public static boolean customTitleEnabled; // h5 标题是否使用自定义标题
    public static boolean fileChooseEnabled = true; // h5 的文件选择器是否被使用

    /**
     * 清除缓存数据
     */
    public static void clearCacheData(){
        // Resets to empty strings, not null, and restores the flag defaults the overloads use.
        pendingUrl = "";
        pendingTitle = "";
        pendingReadId = "";
        customTitleEnabled = false;
        fileChooseEnabled = true;
    }

    /**
     * 判断uri是阿里妈妈系列协议
     */
    public static boolean isAlimamaUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())
                || !uri.getScheme().equalsIgnoreCase("alimama")
                || !uri.getHost().equalsIgnoreCase("m.alimama.com")
                || TextUtils.isEmpty(uri.getPath())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断uri是阿里妈妈h5
     */
    public static boolean isH5Uri(Uri uri) {
        // The whole path must equal /web, so "/web/x" does not match.
        if (isAlimamaUri(uri) && uri.getPath().equalsIgnoreCase("/web")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断uri是阿里妈妈小程序
     */
    public static boolean isMiniAppUri(Uri uri) {
        if (isAlimamaUri(uri)
                && uri.getPath().equalsIgnoreCase("/miniapp")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断uri是阿里妈妈native内部
     */
    public static boolean isNativeUri(String uriStr) {
        if (TextUtils.isEmpty(uriStr))
            return false;
        // A bare string starting with /native counts without parsing, so this is a prefix test;
        // otherwise the parsed alimama URI must have exactly /native as its path.
        if (uriStr.startsWith("/native")) {
            return true;
        }
        Uri uri = Uri.parse(uriStr);
        if (isAlimamaUri(uri) && uri.getPath().equalsIgnoreCase("/native")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 用于打开一个普通的H5容器
     */
    public static void openBaseWebView(Context context, String url, String title) {
        // The intent is built with the application context but started with the caller's context.
        Uri referUri = Uri.parse(url);
        Intent targetIntent = new Intent(AppConfig.getApplication(), H5BaseContainer.class);
        targetIntent.setData(referUri);
        targetIntent.putExtra("title", title);
        context.startActivity(targetIntent);
    }

    /**
     * 页面跳转逻辑的公共实现
     */
    public static void openPage(String url) {
        openPage(url, "");
    }

    /**
     * 页面跳转逻辑的公共实现
     *
     * @param url:跳转链接
     * @param pushId:消息中心的消息id（阅读标记等用途）
     */
    public static void openPageAndRead(String url, String pushId) {
        // The id is submitted as read and cleared at the end of openPage.
        pendingReadId = pushId;
        openPage(url, "");
    }

    /**
     * 暂存url,应对登录前打开登录成功再跳转
     */
    public static void setUrlData(String url) {
        setUrlData(url, "");
    }

    /**
     * 暂存url,应对登录前打开登录成功再跳转
     *
     * @param url,title,readId
     */
    public static void setUrlMsgIdData(String url, String title, String readId) {
        // These stay until the next openPage or clearCacheData; the read id is used by openPage
        // itself, while the url and title are replayed by restorePreviousPage.
        pendingUrl = url;
        pendingTitle = title;
        pendingReadId = readId;
    }

    /**
     * 页面跳转逻辑的公共实现,H5标题使用动态标题
     *
     * @param url:跳转链接，title:页面标题
     */
    public static void openPage(String url, String title) {
        openPage(url, title, false);
    }

    /**
     * 暂存url和title,应对登录或者选品等前打开登录或者选品成功再跳转
     *
     * @param url,title
     */
    public static void setUrlData(String url, String title) {
        // Leaves pendingReadId unchanged.
        pendingUrl = url;
        pendingTitle = title;
    }

    /**
     * 页面跳转逻辑的公共实现
     *
     * @param url:跳转链接
     */
    public static void openPage(String url, String title, boolean customTitle){
        openPage(url, title, null, customTitle, true);
    }

    /**
     * 页面跳转逻辑的公共实现
     *
     * @param url:跳转链接
     */
    public static void openPage(String url, HashMap<String, String> params){
        openPage(url, "", params, false, true, false);
    }


    /**
     * 页面跳转逻辑的公共实现,指定h5页是否只打开可信域名
     *
     * @param url:跳转链接，checkTrusted:h5页是否做可信域名检测
     */
    public static void openPage(String url, boolean checkTrusted){
        openPage(url, "", null, false, true, checkTrusted);
    }

    /**
     * 页面跳转逻辑的公共实现,指定h5页标题是否动态
     *
     * @param url:跳转链接，customTitle:h5页标题是否动态
     */
    public static void openPage(String url, String title, HashMap<String, String> values, boolean customTitle, boolean canChooseFile) {
        openPage(url, title, values, customTitle, canChooseFile, false);
    }

    /**
     * 页面跳转逻辑的公共实现,指定h5页标题是否动态及是否做可信域名检测
     *
     * @param url:跳转链接，customTitle:h5页标题是否动态，checkTrusted:h5页是否做可信域名检测
     */
    public static void openPage(String url, String title, HashMap<String, String> values, boolean customTitle, boolean canChooseFile, boolean checkTrusted) {
        // An empty url clears all pending state and opens nothing.
        if (TextUtils.isEmpty(url)) {
            clearCacheData();
            return;
        }
        Uri uri = null;
        try {
            // uri is parsed from the raw string, while url is replaced by its decoded text; a
            // decode failure returns early without clearing pending state.
            uri = Uri.parse(url);
            url = URLDecoder.decode(url, "utf-8");
            LogUtils2.d("CommonNavigationUtil", "openPage Url= " + url);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        if (uri == null) {
            return;
        }

        // The url query parameter carries the real target for the native, miniapp and web forms.
        String transit_url = uri.getQueryParameter("url");
        // Query parameters are copied into this map below, so a map passed in by the caller is
        // changed.
        if(values == null) {
            values = new HashMap<>();
        }
        if (isNativeUri(url)) {
            if(!TextUtils.isEmpty(transit_url)){
                url = "/native/" + transit_url;
            }

            // These three pages all go to /native/homeactiviy, with the resolved url passed along
            // as the last argument. Every query parameter except url is copied, so tab=2 gives
            // "/native/homeactiviy?tab=2" and puts tab=2 in values.
            if (url.equalsIgnoreCase("/native/home") ||
                    url.equalsIgnoreCase("/native/me") ||
                    url.equalsIgnoreCase("/native/shuyuan")) {
                Uri.Builder builder = Uri.parse("/native/homeactiviy").buildUpon();
                Set<String> queries = uri.getQueryParameterNames();
                if (builder != null && queries != null && queries.size() > 0) {
                    for (String key : queries) {
                        if (!key.equalsIgnoreCase("url")) {
                            builder.appendQueryParameter(key, uri.getQueryParameter(key));
                            values.put(key, uri.getQueryParameter(key));
                        }
                    }
                }
                UrlNavigator.UnifiedNavigation(KPApplication.getAppContext(), builder.toString(), values, url);
            } else {
                // Other native pages keep their own path, with the same query copying that leaves
                // out url.
                Uri.Builder builder = Uri.parse(url).buildUpon();
                Set<String> queries = uri.getQueryParameterNames();
                if (builder != null && queries != null && queries.size() > 0) {
                    for (String key : queries) {
                        if (!key.equalsIgnoreCase("url")) {
                            builder.appendQueryParameter(key, uri.getQueryParameter(key));
                            values.put(key, uri.getQueryParameter(key));
                        }
                    }
                }
                UrlNavigator.UnifiedNavigation(KPApplication.getAppContext(), builder.toString(), values, null);
            }

        } else if (isMiniAppUri(uri)) {
            // Without a url parameter the miniapp and web forms return here, before the read mark
            // and the state reset.
            if (TextUtils.isEmpty(transit_url))
                return;
            MiniAppUtils.openMiniAppByUrl(transit_url);
        } else if (isH5Uri(uri)) {
            if (TextUtils.isEmpty(transit_url))
                return;
            // When checkTrusted is false this always opens; when it is true, an untrusted target
            // is not opened, but the code still goes on to the read mark and the reset.
            if (!checkTrusted || WindVaneSDK.isTrustedUrl(transit_url)) { //h5 url 可信域名检测白名单
                RouterWrapper.getInstance()
                        .build("/kepler2/ui/h5/v2")
                        .withString("page_url", transit_url)
                        .withString("page_title", title)
                        .withBoolean("useCustomTitle", customTitle)
                        .withBoolean("canOpenFile", canChooseFile)
                        .navigation();
            }
        } else if (url.contains("https://m.duanqu.com") || url.contains("http://m.duanqu.com")) {
            // The substring match can hit anywhere in the decoded text, and the whole decoded url
            // goes to the mini-app opener.
            MiniAppUtils.openMiniAppByUrl(url);
        } else if (URLUtil.isNetworkUrl(url)) {
            // An untrusted plain URL clears state and returns without submitting the read mark.
            if (checkTrusted && !WindVaneSDK.isTrustedUrl(url)) { //h5 url 可信域名检测白名单
                clearCacheData();
                return;
            }
            RouterWrapper.getInstance()
                    .build("/kepler2/ui/h5/v2")
                    .withString("page_url", url)
                    .withString("page_title", title)
                    .withBoolean("useCustomTitle", customTitle)
                    .withBoolean("canOpenFile", canChooseFile)
                    .navigation();
        }

        // Reached after any matched branch that did not return, and also when no branch matched.
        if(!TextUtils.isEmpty(pendingReadId)){
            MessageReader.getInstance().readSubmit(pendingReadId);
        }

        clearCacheData();
    }

    /**
     * 设置是否可以打开文件选择器
     *
     * @param enable: true:使用文件选择器，false:不使用文件选择器
     */
    public static void canChooseFile(boolean enable) {
        fileChooseEnabled = enable;
    }

    /**
     * 还原缓存的页面数据
     */
    public static void restorePreviousPage() {
        // Replays the stored url with no params and no trusted-domain check; with nothing stored
        // the url is empty, so this only resets state.
        openPage(pendingUrl, pendingTitle, null, customTitleEnabled, fileChooseEnabled, false);
    }

    /**
     * 此方法只为h5页标题是否动态
     *
     * @param enable:true(h5标题动态,即接收到h5的通知后再修改标题),false(h5标题静态，即打开页面就设置为参数中的title)
     */
    public static void useCustomTitle(boolean enable){
        customTitleEnabled = enable;
    }
}
