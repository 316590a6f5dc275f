package app.utils2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ParamUtils;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.app.api.point.app.PushWindowPoint;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.security.SecurityUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;

import app.utils.AppMonitorBasics;
import app.utils.GarberoAppUtils;

/**
 * Page相关工具类
 */
public class PageUtils {

  /**
   * get page Url
   *
   * @param page page
   * @return page Url' string
   */
  public static String getPageUrl(Page page) {
    // The original URL is used only when "ori_url" is non-empty and the page URI is non-null; with
    // "ori_url" set but no page URI, this falls through and returns the null page URI.
    if (page.getStartParams() != null && !TextUtils.isEmpty(
        page.getStartParams().getString("ori_url"))) {
      String appUrl = page.getStartParams().getString("ori_url");
      JSONObject extras = new JSONObject();
      if (page.getPageURI() != null) {
        // Only the fragment of the page URI is kept, e.g. a URI ending in "#pages/index" gives
        // "pages/index", which is attached to the original URL as the "page" extra.
        extras.put("page", Uri.parse(page.getPageURI()).getFragment());
        return AppMonitorBasics.appUrlQuery(Uri.parse(appUrl), extras).toString();
      }
    }

    return page.getPageURI();
  }

  /**
   * Returns "" for a null app and the app's start URL while no page is active yet.
   */
  public static String getRecentUrl(App app) {
    if (app == null) {
      return "";
    }
    Page activePage = app.getActivePage();
    if (activePage == null) {
      return app.getStartUrl();
    }
    return activePage.getPageURI();
  }

  /**
   * Opens a new page on top of the current window.
   *
   * @param fromPage            from page
   * @param url                 url
   * @param sendToWebViewBridge extra start params, may be null
   */
  public static void pushPage(Page fromPage, String url, Bundle sendToWebViewBridge) {
    // Resolves the target against the current page's original URI, checks it, merges start params
    // and then hands off to the extension point or the app.
    App app = fromPage.getApp();
    RVLogger.d("GarberoAppWrapper", "pushWindow from frame，url = " + url);

    String pageUrl = fromPage.getOriginalURI();

    // For example, current "index.html#a" with "#b" becomes "index.html#b"; if the current URL has
    // no '#', the anchor-only URL is kept as given.
    if (url.startsWith("#")) {
      // an anchor-only url replaces the anchor of the current page url
      int pos = pageUrl.indexOf('#');
      if (pos != -1) {
        url = pageUrl.substring(0, pos) + url;
        RVLogger.d("GarberoAppWrapper", "stripAnchor url:" + url);
      }
    } else {
      url = UrlUtils.mergeUrl(pageUrl, url);
    }

    // Checked after resolving, so an empty result from either branch opens nothing.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    // The check runs on the resolved URL, not on the argument as passed.
    if (!SecurityUtils.checkUrlCanStartInPushWindow(url)) {
      RVLogger.d("GarberoAppWrapper", "pushWindow from frame security check failed!");
      return;
    }

    // Caller params are copied after the page's start params and override them on shared keys;
    // "fromType" is written last and always wins.
    Bundle finalParams = new Bundle();
    finalParams.putAll(fromPage.getStartParams());
    if (sendToWebViewBridge != null) {
      finalParams.putAll(sendToWebViewBridge);
    }
    finalParams.putString("fromType", "pushWindow");

    PushWindowPoint pushWindowPoint = ExtensionPoint.as(PushWindowPoint.class).node(fromPage).create();
    // A handler that returns true takes over completely, so it receives the unfiltered params and
    // app.pushPage is not called.
    if (pushWindowPoint.handlePushWindow(fromPage, url, finalParams, null)) {
      return;
    }

    // Filtering happens only on the default path, right before the app pushes the page.
    ParamUtils.filterCreatePageParams(finalParams);
    RVLogger.d("GarberoAppWrapper", "pushWindow from frame, oldParams is " + finalParams.toString());

    app.pushPage(url, finalParams, fromPage.getSceneParams());
  }

  /**
   * Check whether the page is the first page
   *
   * @param appConfigModel Configure the model object for app
   * @param pageName       page name
   * @return Bool True means that the page is the first page
   */
  public static boolean isFirstPage(AppConfigModel appConfigModel, String pageName) {
    return GarberoAppUtils.isFirstPage(appConfigModel, pageName);
  }

  /**
   * Check if the page is the first page in tabBar
   *
   * @param tabBarModel TabBar Model object
   * @param pageName    page name
   * @return Bool True means that the page is the first page
   */
  public static boolean isFirstTab(TabBarModel tabBarModel, String pageName) {
    return GarberoAppUtils.isFirstTab(tabBarModel, pageName);
  }

  /**
   * Page name conversion
   *
   * @param pageName pageName
   * @return newPageName
   */
  public static String pageNameFilter(String pageName) {
    return GarberoAppUtils.pageNameFilter(pageName);
  }
}
