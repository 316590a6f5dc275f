/*
 * Static helpers for a mini-app and widget container. They classify an App, Page or AppModel by
 * reading engineType and widgetRuntimeVersion from extend infos, or pageTag from start params.
 * They also look up plugins and launch-param settings, read URL query flags, post work to
 * executors fetched through RVProxy, and build device, memory and bucketing data. Overloads that
 * take a Page or Node first find the owning App, then call the App or AppModel overload, so null
 * checks stack and many predicates give false on null input. When an RVProxy service is not
 * registered, most helpers return null or a default, or do nothing. The only mutable shared state
 * is the static bucketId cache.
 */
package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.EntryInfo;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.taobao.ju.track.util.BundleUtils;
import com.taobao.kepler.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.ariver.permission.AppPermissionUtils;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.ContainerModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.ut.device.UTDevice;

import app.memory.ProcessMemoryUtils;
import app.widget.TROrangeController;
import app.widget.WidgetConfig;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class GarberoAppUtils {

  /**
   * Returns null when no RVExecutorService is registered. The run helpers below treat that as a
   * reason to drop the task, not to run it inline.
   */
  public static Executor getExecutor(ExecutorType type) {
    RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
    if (executorService == null) {
      return null;
    }
    return executorService.getExecutor(type);

  }

  /**
   * The runnable is discarded without any signal when it is null or when no network executor is
   * available, so callers cannot tell whether it was scheduled.
   */
  public static void runInNetworkThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    Executor networkExecutor = getExecutor(ExecutorType.NETWORK);
    if (networkExecutor == null) {
      return;
    }
    networkExecutor.execute(runnable);
  }

  /**
   * Follows the same drop-on-null rules as runInNetworkThread, but posts to the ExecutorType.UI
   * executor.
   */
  public static void runInUIThread(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    Executor uiExecutor = getExecutor(ExecutorType.UI);
    if (uiExecutor == null) {
      return;
    }
    uiExecutor.execute(runnable);
  }

  /**
   * 在 uri 的 utparam 参数中追加来源与应用标识
   */
  public static Uri addUtparamOnUri(App app, Uri uri) {
    // When the feature switch is off, the caller gets back the very same Uri object, with no
    // parsing done.
    if (!WidgetConfig.enableAddUtParam()) {
      return uri;
    }
    try {
      // A null uri or missing start params skip the rewrite and the original uri is returned. A
      // null app throws here, is caught and logged below, and also yields the original uri.
      if (uri != null && app.getStartParams() != null) {
        String utparam = uri.getQueryParameter("utparam");
        JSONObject utparamJson = new JSONObject();
        if (!TextUtils.isEmpty(utparam)) {
          // An existing utparam is parsed so its keys survive. The keys added below overwrite
          // same-named ones; for example, utparam={"a":1} on a non-widget app "x" becomes
          // {"a":1,"miniapp_id":"x"}.
          utparamJson = JSON.parseObject(utparam);
        }
        String spmOri = app.getStartParams().getString("spm_ori");
        if (!TextUtils.isEmpty(spmOri)) {
          utparamJson.put("spm_ori", spmOri);
        }
        // Exactly one of widget_id or miniapp_id is added, based on engineType, and both hold the
        // app id.
        if (isWidget(app)) {
          utparamJson.put("widget_id", app.getAppId());
        } else {
          utparamJson.put("miniapp_id", app.getAppId());
        }
        // The query is rebuilt because Uri.Builder cannot replace a single parameter. All other
        // parameters, repeated values included, are copied in their original order, and utparam is
        // then appended once at the end.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
          if (!"utparam".equals(name)) {
            for (String value : uri.getQueryParameters(name)) {
              builder.appendQueryParameter(name, value);
            }
          }
        }
        return builder.appendQueryParameter("utparam", utparamJson.toJSONString()).build();
      }
    } catch (Throwable e) {
      RVLogger.e("TRWidget", e);
    }
    return uri;
  }

  /**
   * Only an exact, case-sensitive engineType of "widget" counts. A null model or missing extend
   * infos give false.
   */
  public static boolean isWidget(AppModel data) {
    String engineType = data == null || data.getExtendInfos() == null ? null : data.getExtendInfos().getString("engineType");
    return TextUtils.equals("widget", engineType);
  }

  public static boolean isWidget(App app) {
    if (app == null) {
      return false;
    }
    return isWidget(app.getData(AppModel.class));
  }

  /**
   * Returns "" when the App or its AppModel is absent, whereas the AppModel overload defaults
   * widgets to "1.0".
   */
  public static String getWidgetRuntimeVersion(App app) {
    if (app != null && app.getData(AppModel.class) != null) {
      return getWidgetRuntimeVersion(app.getData(AppModel.class));
    }
    return "";
  }

  public static String getWidgetRuntimeVersion(AppModel data) {
    // Non-widgets always get "", so a caller comparing against "1.0", "2.0" or "3.0" also needs
    // engineType "widget" to get a match.
    if (!isWidget(data)) {
      return "";
    }
    if (data == null) {
      return "1.0";
    }
    JSONObject extendInfo = data.getExtendInfos();
    if (extendInfo != null && extendInfo.containsKey("widgetRuntimeVersion")) {
      // String.valueOf turns a key stored with a null value into "null", and a numeric value into
      // its number text. Neither matches the case labels in getWidgetFrameworkId.
      return String.valueOf(extendInfo.get("widgetRuntimeVersion"));
    }
    return "1.0";
  }

  /**
   * Unlike getWidgetRuntimeVersion, this does not check engineType, so non-widget models with the
   * key also return it.
   */
  public static String getWidgetFrameworkMinVersion(AppModel data) {
    if (data == null) {
      return "";
    }
    JSONObject extendInfo = data.getExtendInfos();
    if (extendInfo != null && extendInfo.containsKey("widgetMiniSdkVersion")) {
      return String.valueOf(extendInfo.get("widgetMiniSdkVersion"));
    }
    return "";
  }

  /**
   * 根据组件运行时版本获取对应的框架 ID
   */
  public static String getWidgetFrameworkId(String runtimeVersion) {
    // runtimeVersion must be non-null, because a switch on a null String throws
    // NullPointerException. Any version outside the four labels maps to "".
    switch (runtimeVersion) {
      case "3.0-vue":
        return "3000000069082854";
      case "1.0":
        return "3000000051480571";
      case "2.0":
        return "3000000050943074";
      case "3.0":
        return "3000000059492345";
      default:
        return "";
    }
  }


  /**
   * 获取渲染类型
   * @param bundle Bundle
   * @return 渲染类型
   */
  public static String getRenderType(Bundle bundle) {
    // The bundle must be non-null; a missing key gives null.
    return bundle.getString("renderType");
  }

  /**
   * 获取小程序版本号
   * @param bundle Bundle
   * @return 版本号
   */
  public static String getWidgetRuntimeVersion(Bundle bundle) {
    // Reads the scene bundle's entryInfo, then extraInfo, then extendInfo, then
    // widgetRuntimeVersion. If extendInfo exists but lacks the version, String.valueOf gives
    // "null", which matches no version check.
    EntryInfo entryInfo = (EntryInfo) bundle.get("entryInfo");
    if (entryInfo != null) {
      JSONObject entryInfoJson = entryInfo.extraInfo;
      if (entryInfoJson != null && entryInfoJson.getJSONObject("extendInfo") != null) {
        return String.valueOf(entryInfo.extraInfo.getJSONObject("extendInfo").get("widgetRuntimeVersion"));
      }
    }
    return "";
  }

  /**
   * Returns boxed Boolean; callers that unbox get false for a null app, never null.
   */
  public static Boolean isWidget2(App app) {
    if (app == null) {
      return false;
    }
    return isWidget2(app.getStartParams(), app.getSceneParams());
  }

  /**
   * A page whose getApp() is null falls to the App overload, which returns false.
   */
  public static Boolean isWidget2(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return isWidget2(app);
  }

  /**
   * 是否是小程序2.0渲染，pageTag 为 weex_vue 或 2.0 时直接判定，否则以 widgetRuntimeVersion 为准
   */
  public static Boolean isWidget2(Bundle startParams, Bundle sceneParams) {
    if (startParams == null) {
      return false;
    }
    // Only these two tags short-circuit. A pageTag of "3.0" still falls through, so such an app
    // counts as 2.0 only if its scene runtime version is exactly "2.0".
    if (TextUtils.equals(startParams.getString("pageTag"), "weex_vue") ||
            TextUtils.equals(startParams.getString("pageTag"), "2.0")) {
      return true;
    }
    return "2.0".equals(getWidgetRuntimeVersion(sceneParams));

  }

  /**
   * 是否是组件化小程序 3.0
   * pageTag 为 weex_rax 或 3.0 时直接判定，否则以 widgetRuntimeVersion 为准
   * @param startParams 获取pageTag
   * @param sceneParams 获取 widgetRuntimeVersion
   * @return
   */
  public static Boolean isWidget3(Bundle startParams, Bundle sceneParams) {
    // pageTag is checked before the scene params, so a matching tag alone is enough. Without start
    // params this returns false.
    if (startParams == null) {
      return false;
    }
    if (TextUtils.equals(startParams.getString("pageTag"), "weex_rax") ||
            TextUtils.equals(startParams.getString("pageTag"), "3.0")) {
      return true;
    }
    if (sceneParams == null) {
      return false;
    }
    // The exact string compare keeps this disjoint from isWidget3Vue: a runtime version of
    // "3.0-vue" is not "3.0".
    return "3.0".equals(getWidgetRuntimeVersion(sceneParams));
  }

  /**
   * 是否是 3.0-vue 组件，pageTag 优先，否则以 widgetRuntimeVersion 为准
   *
   * @param startParams startParams
   * @param sceneParams sparams
   */
  public static Boolean isWidget3Vue(Bundle startParams, Bundle sceneParams) {
    // Only the exact tag "3.0-vue" matches. A tag of "3.0" gives false here but true in isWidget3.
    if (TextUtils.equals(startParams.getString("pageTag"), "3.0-vue")) {
      return true;
    }
    if (sceneParams == null) {
      return false;
    }
    return "3.0-vue".equals(getWidgetRuntimeVersion(sceneParams));
  }

  public static Boolean isWidget3Vue(Page page) {
    // Both the page and its App are checked, because the Bundle overload reads start params from
    // the App directly.
    if (page == null || page.getApp() == null) {
      return false;
    }
    App app = page.getApp();
    return isWidget3Vue(app.getStartParams(), app.getSceneParams());
  }

  public static Boolean isWidget3(App app) {
    if (app == null) {
      return false;
    }
    return isWidget3(app.getStartParams(), app.getSceneParams());
  }

  public static Boolean isWidget3(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return isWidget3(app);
  }

  /**
   * The deprecated AppModel checks compare the raw extend-info value with equals. Only a String
   * exactly equal to the version matches, and unlike getWidgetRuntimeVersion they do not require
   * engineType "widget".
   */
  @Deprecated
  public static Boolean isWidget3(AppModel data) {
    if (data == null) {
      return false;
    }
    JSONObject extendInfo = data.getExtendInfos();
    boolean isWidget3 = extendInfo != null && "3.0".equals(extendInfo.get("widgetRuntimeVersion"));
    return isWidget3;
  }

  @Deprecated
  public static Boolean isWidget3Vue(AppModel data) {
    if (data == null) {
      return false;
    }
    JSONObject extendInfo = data.getExtendInfos();
    boolean isWidget3 = extendInfo != null && "3.0-vue".equals(extendInfo.get("widgetRuntimeVersion"));
    return isWidget3;
  }

  @Deprecated
  public static Boolean isWidget2(AppModel data) {
    if (data == null) {
      return false;
    }
    JSONObject extendInfo = data.getExtendInfos();
    boolean isWidget2 = extendInfo != null && "2.0".equals(extendInfo.get("widgetRuntimeVersion"));
    return isWidget2;
  }

  /**
   * A widget with no widgetRuntimeVersion counts as 1.0, matching the "1.0" default in
   * getWidgetRuntimeVersion(AppModel).
   */
  public static Boolean isWidget1(AppModel data) {
    if (data == null) {
      return false;
    }
    if (!isWidget(data)) {
      return false;
    }
    JSONObject extInfo = data.getExtendInfos();
    if (extInfo == null) {
      return false;
    }
    String widgetVersions = extInfo.getString("widgetRuntimeVersion");
    return widgetVersions == null || "1.0".equals(widgetVersions);
  }

  /**
   * Resolves the owning App and checks its engineType for "pha"; a null page or App gives false.
   */
  public static boolean isPHAEngine(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return isPHAEngine(app);
  }

  public static boolean isMixEngine(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return isMixEngine(app);
  }

  /**
   * Reads the AppModel attached to the App; a missing model gives false through the AppModel
   * overload.
   */
  public static boolean isCanvasEngine(App app) {
    if (app == null) {
      return false;
    }
    return isCanvasEngine(app.getData(AppModel.class));
  }

  public static boolean isPHAEngine(App app) {
    if (app == null) {
      return false;
    }
    return isPHAEngine(app.getData(AppModel.class));
  }

  public static boolean isMixEngine(App app) {
    if (app == null) {
      return false;
    }
    return isMixEngine(app.getData(AppModel.class));
  }

  /**
   * The engine predicates all compare the same single engineType string, so for one AppModel at
   * most one of canvas, pha, mix and widget can be true.
   */
  public static boolean isCanvasEngine(AppModel data) {
    String engineType = data == null || data.getExtendInfos() == null ? null : data.getExtendInfos().getString("engineType");
    return TextUtils.equals("canvas", engineType);
  }

  public static boolean isPHAEngine(AppModel data) {
    String engineType = data == null || data.getExtendInfos() == null ? null : data.getExtendInfos().getString("engineType");
    boolean isPHAEngine = TextUtils.equals("pha", engineType);
    return isPHAEngine;
  }

  public static boolean isMixEngine(AppModel data) {
    String engineType = data == null || data.getExtendInfos() == null ? null : data.getExtendInfos().getString("engineType");
    boolean isMixEngine = TextUtils.equals("mix", engineType);
    return isMixEngine;
  }



  /**
   * Reads from the merged URL params that TRiverUrlUtils returns for the app. Only the exact
   * lowercase value "true" enables it, so "True" or "1" give false.
   */
  public static boolean useDataCache(App app) {
    if (app == null) {
      return false;
    }
    Map<String, String> params = TRiverUrlUtils.getAllUrlParam(app);
    if (params == null) {
      return false;
    }
    if (params.containsKey("useDataCache")) {
      return "true".equals(params.get("useDataCache"));
    }

    return false;
  }

  public static boolean useDataCache(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return useDataCache(app);
  }

  /**
   * Delegates to the App overload, which answers true when the App has no AppModel.
   */
  public static boolean needAuthentication(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return needAuthentication(app);
  }



  /**
   * Full screen holds when either the launch URL sets _container_type=gm or the per-app landscape
   * switch in TROrangeController is on. A null oriUrl only disables the first test.
   */
  public static boolean isFullScreen(String oriUrl, String appId){
    return isGMContainer(oriUrl) || TROrangeController.enableLandScape(appId);
  }

  public static boolean isFullScreen(App app) {
    // ori_url comes from start params, so without them neither test runs.
    if (app == null || app.getStartParams() == null) {
      return false;
    } else {
      String oriUrl = app.getStartParams().getString("ori_url");
      String appId = app.getAppId();
      return isFullScreen(oriUrl, appId);
    }
  }

  /**
   * Accepts an App or a Page node. Only the string "true" disables the view; a value stored as a
   * boolean reads as null through getString and gives false.
   */
  public static boolean disableLoadingView(Node page){
    Bundle startParams = getStartParams(page);
    if (startParams == null) {
      return false;
    }
    String v = startParams.getString("disableLoadingView");
    return "true".equals(v);
  }

  public static boolean isGMContainer(String oriUrl){
    if(TextUtils.isEmpty(oriUrl)){
      return false;
    }
    // The parameter must equal "gm" exactly, case included.
    String containerType = TRiverUrlUtils.getUrlParamByKey(oriUrl, "_container_type");
    return TextUtils.equals("gm", containerType);
  }


  public static boolean isFastMode(Page page) {
    if (page == null) {
      return false;
    }
    App app = page.getApp();
    return isFastMode(app);
  }


  /**
   * Same rule as useDataCache: the URL parameter fastMode must be the exact string "true".
   */
  public static boolean isFastMode(App app) {
    if (app == null) {
      return false;
    }
    Map<String, String> params = TRiverUrlUtils.getAllUrlParam(app);
    if (params == null) {
      return false;
    }
    if (params.containsKey("fastMode")) {
      return "true".equals(params.get("fastMode"));
    }
    return false;
  }

  /**
   * TextUtils.equals("true", null) is false, so a missing model or missing extend infos means the
   * popups stay off.
   */
  public static boolean enableOpenPrivacyPolicyPopups(AppModel app) {
    if (app == null || app.getExtendInfos() == null) {
      return TextUtils.equals("true", null);
    }
    JSONObject extendinfos = app.getExtendInfos();
    String openPrivacyPolicyPopups = extendinfos.getString("openPrivacyPolicyPopups");
    return TextUtils.equals("true", openPrivacyPolicyPopups);
  }




  /**
   * Unlike disableLoadingView, this reads a real boolean, so a string "true" stored under the key
   * reads as false.
   */
  public static boolean enableWebViewCompatInViewPager(Node page) {
    Bundle bundle = getStartParams(page);
    if (bundle == null) {
      return false;
    }
    return bundle.getBoolean("enableWebViewCompatInViewPager", false);
  }


  public static Bundle getStartParams(Node page) {
    App app = getAppByNode(page);
    if (app == null) {
      return null;
    }
    return app.getStartParams();
  }

  /**
   * App is tested before Page because an App node is itself the owner. Any other Node type or null
   * gives null, and exceptions from getApp are printed and swallowed.
   */
  public static App getAppByNode(Node page) {
    try {
      if (page instanceof App) {
        return (App) page;
      } else if (page instanceof Page) {
        return ((Page) page).getApp();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Returns null instead of throwing when RVEnvironmentService is not registered.
   */
  public static Context getApplicationContextNullable() {
    RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
    if (environmentService == null) {
      return null;
    }
    return environmentService.getApplicationContext();
  }

  /**
   * Uses the Bundle overload, so for nodes only the start-param flag decides, without the remote
   * switch applied to the AppModel overload.
   */
  public static boolean isAppx2(Node page){
    App app = getAppByNode(page);
    if (app == null) {
      return false;
    }
    return isAppx2(app.getStartParams());
  }

  public static boolean isAppx2(AppModel app){
    if (app == null) {
      return false;
    }
    String framework = null;
    try {
       // Any missing link in the extendInfos, launchParams chain throws. The exception is caught
       // and framework stays null, which gives false.
       framework = app.getExtendInfos().getJSONObject("launchParams").getString("appxRouteFramework");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Both conditions are required: for example, "yes" with the switch off gives false, and "YES"
    // with it on gives true.
    return "YES".equalsIgnoreCase(framework) && TROrangeController.canSwitchToAppxNg(app);
  }

  public static boolean isAppx2(Bundle startParams){
    if (startParams == null) {
      return false;
    }
    String framework = BundleUtils.getString(startParams, "appxRouteFramework");
    return "YES".equalsIgnoreCase(framework);
  }

  /**
   * Launch params come from the App's AppConfigModel; if that is missing, defaultValue comes back
   * unchanged.
   */
  public static boolean getBooleanConfigFromAppJSON(String key, boolean defaultValue, App app) {
    JSONObject launchParams = getAppLaunchParams(app);
    if (launchParams == null) {
      return defaultValue;
    }
    try {
      // A missing key gives a null Boolean, so booleanValue() throws. The catch then keeps
      // defaultValue.
      defaultValue = launchParams.getBoolean(key).booleanValue();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultValue;
  }

  public static String getStringConfigFromAppJSON(String key, String defaultValue, App app) {
    JSONObject launchParams = getAppLaunchParams(app);
    if (launchParams == null) {
      // This returns defaultValue when there are no launch params. When launch
      // params exist but lack the key, getString gives null, which replaces the default.
      return defaultValue;
    }
    try {
      defaultValue = launchParams.getString(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultValue;
  }

  public static long getLongConfigFromAppJSON(String key, long defaultValue, App app) {
    JSONObject launchParams = getAppLaunchParams(app);
    if (launchParams == null) {
      return defaultValue;
    }
    try {
      // A missing key gives a null Long whose unboxing throws, and a value that cannot convert
      // also throws. Both are caught and keep defaultValue.
      defaultValue = launchParams.getLong(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultValue;
  }

  /**
   * Null on a null app or missing AppConfigModel. The three typed getters above treat null as "use
   * the default".
   */
  public static JSONObject getAppLaunchParams(App app) {
    if (app == null) {
      return null;
    }
    AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
    if (appConfigModel == null) {
      return null;
    }
    return appConfigModel.getAppLaunchParams();
  }



  /**
   * Returns only the plugins declared in the app info; dynamically added plugins come from
   * DynamicPluginInfo and are not included.
   */
  public static List<PluginModel> getPluginsByNode(Node page){
    App app = getAppByNode(page);
    if (app == null) {
      return null;
    }
    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return null;
    }
    AppInfoModel appInfoModel = appModel.getAppInfoModel();
    if (appInfoModel == null) {
      return null;
    }
    return appInfoModel.getPlugins();
  }

  /**
   * The static list is searched first, so if an id appears in both lists the static entry wins.
   */
  public static PluginModel getPluginModelByPluginId(App app, String pluginId) {
    // 1. 查找静态pkg中的plugin
    PluginModel pluginModel = getStaticPluginModelByPluginId(app, pluginId);
    if (pluginModel != null) {
      return pluginModel;
    }

    // 2. 查找动态pkg中的plugin
    return getDynamicPluginModelByPluginId(app, pluginId);
  }

  public static PluginModel getStaticPluginModelByPluginId(App app, String pluginId) {
    if (app == null) {
      return null;
    }
    if (pluginId == null) {
      return null;
    }
    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return null;
    }
    AppInfoModel appInfoModel = appModel.getAppInfoModel();
    if (appInfoModel == null) {
      return null;
    }
    List<PluginModel> plugins = appInfoModel.getPlugins();
    if (plugins == null) {
      return null;
    }
    for (PluginModel plugin : plugins) {
      // Calling equals on pluginId tolerates plugins with a null app id. With duplicate ids, the
      // first in list order wins.
      if (pluginId.equals(plugin.getAppId())) {
        return plugin;
      }
    }
    return null;
  }

  public static PluginModel getDynamicPluginModelByPluginId(App app, String pluginId) {
    if (app == null) {
      return null;
    }
    if (pluginId == null) {
      return null;
    }
    // Dynamic plugins are stored as separate App data, not inside the AppModel.
    DynamicPluginInfo dynamicPluginInfo = app.getData(DynamicPluginInfo.class);
    if (dynamicPluginInfo == null) {
      return null;
    }
    List<PluginModel> plugins = dynamicPluginInfo.getPluginModels();
    if (plugins == null) {
      return null;
    }
    for (PluginModel plugin : plugins) {
      if (pluginId.equals(plugin.getAppId())) {
        return plugin;
      }
    }
    return null;
  }

  /**
   *
   * 获取插件的 cacheInfo 配置
   */
  public static JSONObject getPluginZCacheInfoFromApp(App app, String pluginId) {
    if (app == null) {
      return null;
    }
    if (pluginId == null) {
      return null;
    }

    // 获取应用中的插件信息
    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return null;
    }
    AppInfoModel appInfoModel = appModel.getAppInfoModel();
    if (appInfoModel == null) {
      return null;
    }
    List<PluginModel> plugins = appInfoModel.getPlugins();
    if (plugins == null) {
      return null;
    }
    // Searches only static plugins. The first plugin with the id decides: if it lacks extendInfo,
    // the result is null even when a later duplicate has cacheInfo.
    for (PluginModel plugin : plugins) {
      if (pluginId.equals(plugin.getAppId())) {
        // 从插件的 extendInfo 中读取 cacheInfo
        JSONObject extendInfo = plugin.getExtendInfo();
        if (extendInfo == null) {
          return null;
        }
        return extendInfo.getJSONObject("cacheInfo");
      }
    }

    return null;
  }

  /**
   * 是否是mnn小程序
   * @return true/false
   */
  public static Boolean isUseMnn(App app) {
    if (app == null || app.getData(AppModel.class) == null || app.getData(AppModel.class).getExtendInfos() == null) {
      return false;
    }
    JSONObject extendInfo = app.getData(AppModel.class).getExtendInfos();
    if (extendInfo == null) {
      return false;
    }
    String nativePlugins = extendInfo.getString("nativePlugins");
    if (TextUtils.isEmpty(nativePlugins)) {
      return false;
    }
    // This is a substring test on the raw string, so any nativePlugins text containing "mnn"
    // anywhere, such as a JSON array ["mnn"], counts.
    return nativePlugins.contains("mnn");
  }

  /**
   * Empty or null URLs return null before parsing.
   */
  public static String getAppId(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    Uri uri = Uri.parse(url);
    return getAppId(uri);
  }

  /**
   * The uri must be non-null. Opaque URIs such as "mailto:x" have no query, and
   * Uri.getQueryParameter throws UnsupportedOperationException on them, hence the isHierarchical
   * guard.
   */
  public static String getAppId(Uri uri) {
    if(uri.isHierarchical()){
      return uri.getQueryParameter("_talrenor_appid");
    }
    return null;
  }

  public static String getAppSceneVersion(String url) {
    if (TextUtils.isEmpty(url)) {
      return "*";
    }
    Uri uri = Uri.parse(url);
    if (!uri.isHierarchical()) {
      return "*";
    }
    String sceneVersion = uri.getQueryParameter("nbsv");
    if (TextUtils.isEmpty(sceneVersion)) {
      return "*";
    }
    return sceneVersion;
  }

  /**
   * A URL counts only when _talrenor_appid is present and non-empty; a bare "?_talrenor_appid="
   * gives false.
   */
  public static boolean isGarberoUrl(Uri uri) {
    return !TextUtils.isEmpty(getAppId(uri));
  }

  public static boolean isGarberoUrl(String url) {
    return !TextUtils.isEmpty(getAppId(url));
  }

  /**
   * Same opaque-URI guard as getAppId; the uri itself must be non-null.
   */
  public static String getWmlCode(Uri uri) {
    if(uri.isHierarchical()){
      return uri.getQueryParameter("_wml_code");
    }
    return null;
  }

  public static boolean isWindmillUrl(Uri uri) {
    return !TextUtils.isEmpty(getWmlCode(uri));
  }

  public static boolean isAuthPage(String url){
    // Matches either a URL that starts with the auth URL, or one whose hash part, as
    // UrlUtils.getHash returns it, equals the auth URL exactly.
    return !TextUtils.isEmpty(url) && (url.startsWith(getAuthUrl()) || TextUtils.equals(getAuthUrl(), UrlUtils.getHash(url)));
  }

  public static boolean isAboutPage(String url){
    try {
      if (!TextUtils.isEmpty(url)) {
        Uri uri = Uri.parse(url);
        // The query is stripped but any fragment is kept. The check is a substring test against
        // the configured about URL, so the about URL itself with any query matches, and so does a
        // shorter prefix of it.
        String pageUrl = uri.buildUpon().clearQuery().build().toString();
        return getAboutUrl().contains(pageUrl);
      }
    } catch (Exception ignore) {}
    return false;
  }

  /**
   * 判断当前页面是否为启动Url中 page 参数指定的页面
   * @param page
   * @return
   */
  public static boolean isStartPage(Page page) {
    try {
      String startPage = "";
      App app = page.getApp();
      // A null page, App or start params, or a missing ori_url, throws here. The exception is
      // caught and gives false.
      Uri uri = Uri.parse(app.getStartParams().getString("ori_url"));
      startPage = uri.getQueryParameter("page");
      if (!TextUtils.isEmpty(startPage)) {
        // Both sides go through pageNameFilter, so differences in query and non-plugin scheme do
        // not prevent a match.
        startPage = pageNameFilter(startPage);
        return TextUtils.equals(startPage, pageNameFilter(UrlUtils.getHash(page.getPageURI())));
      }
    } catch (Exception e) {}
    return false;
  }

  public static boolean isHomePage(Page page){
    if (page == null || page.getApp() == null) {
      // A null page or App is treated as the home page, unlike most predicates here.
      return true;
    }
    // 是否是 tabBar 页面
    if (page.getApp().getAppContext() != null
      && page.getApp().getAppContext().getTabBar() != null
      && page.getApp().getAppContext().getTabBar().isTabPage((page))) {
      return true;
    }

    // 是否是 pages 里的第一个页面
    AppConfigModel appConfigModel = page.getApp().getData(AppConfigModel.class);
    // A page that matches the first configured page still needs to be the bottom of the stack:
    // after navigating back to it from above, it does not count.
    return isFirstPage(appConfigModel, page.getPageURI()) && !canGoBack(page);
  }

  public static boolean isFirstPage(Page page) {
    return page != null && page.getApp() != null
      && isFirstPage(page.getApp().getData(AppConfigModel.class), page.getPageURI()) && !canGoBack(page);
  }

  public static boolean isFirstPage(AppConfigModel appConfigModel, String url) {
    // With no pages configured every URL counts as first. A null first entry counts as no match.
    if (appConfigModel == null || appConfigModel.getPages() == null || appConfigModel.getPages().isEmpty()) {
      return true;
    }
    if (appConfigModel.getPages().get(0) == null) {
      return false;
    }
    return  appConfigModel.getPages().get(0).equals(UrlUtils.getHash(url));
  }

  /**
   * 是否是 tabBar 第一个页面
   * @param page
   * @return
   */
  public static boolean isFirstTab(Page page) {
    if (page == null || page.getApp() == null) {
      return false;
    }
    App app = page.getApp();
    if (app.getAppContext() != null && app.getAppContext().getTabBar() != null) {
      // Without a tab bar, the first tab is taken to mean the home page.
      return isFirstTab(app.getAppContext().getTabBar().getTabbarModel(), page.getPageURI());
    } else {
      return isHomePage(page);
    }
  }

  public static boolean isFirstTab(TabBarModel tabBarModel, String url){
    if (tabBarModel == null || tabBarModel.getItems() == null) {
      return false;
    }
    TabBarItemModel firstItem = (TabBarItemModel) tabBarModel.getItems().get(0);
    if (firstItem == null || firstItem.getUrl() == null) {
      return false;
    }
    // Only the first tab item is compared, using the hash part of both URLs.
    return UrlUtils.getHash(firstItem.getUrl()).equals(UrlUtils.getHash(url));
  }

  public static boolean canGoBack(Page page) {
    // Index 0 is the bottom page of the App's children, so any index above it means there is a
    // page to return to.
    return page != null && page.getApp() != null && page.getApp().getIndexOfChild(page) > 0;
  }

  public static String getAuthUrl(){
    return "trvNative://authorize/settings";
  }

  public static String getAboutUrl(){
    Map<String, String> groupConfigs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("group_windmill_common");
    // The configured value wins when non-empty; otherwise a built-in default about URL is used.
    if (groupConfigs == null || TextUtils.isEmpty(groupConfigs.get("aboutUrlForWeb"))) {
      return "http://market.m.taobao.com/app/mtb/taobao-app-more/pages/about";
    }
    return groupConfigs.get("aboutUrlForWeb");
  }

  public static String pageNameFilter(String pageName) {
    if (TextUtils.isEmpty(pageName)) {
      return pageName;
    }
    Uri uri = Uri.parse(pageName);
    String originQuery = uri.getQuery();
    String scheme = uri.getScheme();
    if (!TextUtils.isEmpty(originQuery)) {
      uri = uri.buildUpon().clearQuery().build();
      pageName = uri.toString();
    }

    if (!TextUtils.isEmpty(scheme)) {
      if (!"plugin".equals(scheme)) {
        scheme = "";
        uri = uri.buildUpon().scheme(scheme).build();
        pageName = uri.toString().replaceFirst("://", "").replaceFirst(":/", "");
      }
    }
    return pageName;
  }

  /**
   * 判断该插件调用是否是面向插件的API
   *
   * @param pluginName  可以为空
   * @return true或false
   */
  public static boolean isPluginInvokeThisApi(String pluginName) {
    // Empty names and the two built-in names "app" and "appx" are not plugin calls; any other
    // non-empty name is.
    if (TextUtils.isEmpty(pluginName)) {
      return false;
    }
    if ("app".equals(pluginName)) {
      return false;
    }

    if ("appx".equals(pluginName)) {
      return false;
    }
    return true;
  }

  /**
   * Walks containerInfo.launchParams.preloadConfig. Entries that are not objects, not of type
   * "http", or lack params are skipped. The url must equal params.url exactly, so query order or a
   * trailing slash prevents a match.
   */
  public static boolean isUrlInPreloadConfig(App app, String url) {
    if (app == null) {
      return false;
    }
    if (url == null) {
      return false;
    }
    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return false;
    }
    ContainerModel containerModel = appModel.getContainerInfo();
    if (containerModel == null) {
      return false;
    }
    JSONObject launchParams = containerModel.getLaunchParams();
    if (launchParams == null) {
      return false;
    }
    JSONArray preloadConfig = launchParams.getJSONArray("preloadConfig");
    if (preloadConfig == null) {
      return false;
    }
    for (Object preloadConfigObj : preloadConfig) {
      if (preloadConfigObj instanceof JSONObject) {
        JSONObject preloadConfigElement = (JSONObject) preloadConfigObj;
        if ("http".equals(preloadConfigElement.getString("type"))) {
          JSONObject params = preloadConfigElement.getJSONObject("params");
          if (params != null) {
            if (url.equals(params.getString("url"))) {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  public static JSONObject getCameraDetectRules(App app) {
    if (app == null || app.getData(AppModel.class) == null || app.getData(AppModel.class).getExtendInfos() == null) {
      return null;
    }

    JSONObject extendInfo = app.getData(AppModel.class).getExtendInfos();
    // A missing cameraFrameRule key returns null rather than an empty object.
    if (!extendInfo.containsKey("cameraFrameRule")) {
      return null;
    }

    return extendInfo.getJSONObject("cameraFrameRule");
  }


  /**
   * Shown only when AppLifeCycleManager reports a debuggable APK. The dialog is built on the UI
   * executor with the given activity. Any exception from showing it, for example on a finishing
   * activity, is printed and swallowed.
   */
  public static void alertInDebug(final Activity activity, final String message, final String title) {
    RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
    if (environmentService == null) {
      return;
    }
    final Application application = environmentService.getApplicationContext();
    if (application == null) {
      return;
    }
    if (!AppLifeCycleManager.isApkDebug(application)) {
      return;
    }
    RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
    if (executorService == null) {
      return;
    }
    Executor uiExecutor = executorService.getExecutor(ExecutorType.UI);
    if (uiExecutor == null) {
      return;
    }
    uiExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          new AlertDialog.Builder(activity).setMessage(message).setTitle(title).setCancelable(true).create().show();
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * No debug gate here, so the toast also shows in release builds. It uses the application
   * context, and "" + message shows a null message as "null".
   */
  public static void toastInDebugAndRelease(final String message) {
    RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
    if (environmentService == null) {
      return;
    }
    final Application application = environmentService.getApplicationContext();
    if (application == null) {
      return;
    }
    RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
    if (executorService == null) {
      return;
    }
    Executor uiExecutor = executorService.getExecutor(ExecutorType.UI);
    if (uiExecutor == null) {
      return;
    }
    uiExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          Toast.makeText(application, "" + message, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * A null page does nothing; otherwise the page's App decides the debug gate.
   */
  public static void toastInDebug(final String message, Page page) {
    if (page != null) {
      toastInDebug(message, page.getApp());
    }
  }

  public static void toastInDebug(final String message, App app) {
    RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
    if (environmentService == null) {
      return;
    }
    final Application application = environmentService.getApplicationContext();
    if (application == null) {
      return;
    }
    // The toast shows when either the APK is debuggable or TRiverUrlUtils reports a debug
    // framework for this app.
    if (AppLifeCycleManager.isApkDebug(application) || TRiverUrlUtils.isDebugFramework(app)) {
      RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
      if (executorService == null) {
        return;
      }
      Executor uiExecutor = executorService.getExecutor(ExecutorType.UI);
      if (uiExecutor == null) {
        return;
      }
      uiExecutor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            Toast.makeText(application, "" + message, Toast.LENGTH_SHORT).show();
          }catch (Exception e){
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * 是否二方小程序（无权限模型）
   */
  public static boolean isSecondPartyMiniApp(App app) {
    // A missing AppModel gives false. Only an AppModel without a permission model counts as second
    // party.
    if (app == null) {
      return false;
    }

    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return false;
    } else {
      PermissionModel permissionModel = appModel.getPermissionModel();
      if (permissionModel == null) {
        return true;
      }
    }
    return false;
  }

  /**
   * 是否二方插件（无权限模型）
   */
  public static boolean isSecondPartyPlugin(PluginModel pluginModel) {
    if (pluginModel == null) {
      return false;
    } else {
      // A plugin whose permission JSON produces no PermissionModel counts as second party.
      PermissionModel permissionModel = PermissionModel.generateFromJSON(pluginModel.getPermission());
      if (permissionModel == null) {
        return true;
      }
    }
    return false;
  }

  /**
   * 是否需要授权
   */
  public static boolean needAuthentication(App app) {
    if (app == null) {
      return false;
    }

    AppModel appModel = app.getData(AppModel.class);
    if (appModel == null) {
      return true;
    }

    if (AppPermissionUtils.isThirdPartyApp(app)) {
      return true;
    }

    return false;
  }

  /**
   * 是否在AR进程中
   */
  public static boolean isARProcess() {
    String p = ProcessUtils.getProcessName();
    // Decided purely by the current process name ending in "wml5".
    return p != null && p.endsWith("wml5");
  }

  public static boolean isMainProcess() {
    RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
    Context context = environmentService.getApplicationContext();

    // The main Android process is named after the package, while secondary processes carry a
    // ":suffix", so only exact equality counts as main.
    String whiteProcessName = context.getPackageName();
    String currentProcessName = ProcessUtils.getProcessName();

    return TextUtils.equals(currentProcessName, whiteProcessName);
  }

  public static String getApkName() {
    // "UNKNOWN" only when the proxy is absent or throws; a null alias from the proxy is returned
    // as null.
    String apkName = "UNKNOWN";
    try {
      RVCommonAbilityProxy rvCommonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
      if (rvCommonAbilityProxy != null) {
        apkName = rvCommonAbilityProxy.getAppAlias();
      }
    } catch (Exception e){
      e.printStackTrace();
    }

    return apkName;
  }

  public static String getApkVersionName(Context context) {
    String versionName = "";
    try {
      PackageManager packageManager = context.getPackageManager();

      // Flag 0 requests no extra package data. On NameNotFoundException the result stays "".
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  public static JSONObject getClientInfo(Context context) {

    JSONObject clientInfo = new JSONObject();

    clientInfo.put("os.name", "Android");
    clientInfo.put("os.version", Build.VERSION.RELEASE);
    // The device id comes from UTDevice.getUtdid, the same identifier getBucketId hashes.
    clientInfo.put("device.id", UTDevice.getUtdid(context));
    clientInfo.put("client.version", RVKernelUtils.getClientVersion());
    clientInfo.put("model", Build.MODEL);

    return clientInfo;
  }

  public static JSONObject getHAMemoryInfo() {
    JSONObject result = new JSONObject();
    try {
      // The status checks run in ascending order and each later match overwrites the earlier one,
      // so the highest threshold reached wins. For example, 3100000 becomes normal, then
      // dangerous, and stops there because it is below 3200000.
      int pidMemorySize = ProcessMemoryUtils.getVmSizeForPid(android.os.Process.myPid());
      result.put("currendMemory", pidMemorySize);
      if (pidMemorySize < 2600000){
        result.put("evaluatedStatus", "good");
      }
      if (pidMemorySize >= 2600000) {
        result.put("evaluatedStatus", "normal");
      }
      if (pidMemorySize >= 3000000){
        result.put("evaluatedStatus", "dangerous");
      }
      if (pidMemorySize >= 3200000){
        result.put("evaluatedStatus", "fatal");
      }

    } catch (Exception e) {
      RVLogger.w(Log.getStackTraceString(e));
    }
    return result;
  }

  public static JSONObject getHADeviceInfo() {
    JSONObject result = new JSONObject();
    try {
      result.put("deviceLevel", getDeviceLevel());
    } catch (Exception e) {
      RVLogger.w(Log.getStackTraceString(e));
    }
    return result;
  }

  /**
   * Codes outside 0 to 2, a missing proxy or an exception all leave "unknown".
   */
  public static String getDeviceLevel() {
    String deviceLevel = "unknown";
    try {
      IDeviceInfoProxy deviceInfoProxy = RVProxy.get(IDeviceInfoProxy.class);
      if (deviceInfoProxy != null) {
        int level = deviceInfoProxy.getDeviceLevel();
        // 0: 高端机, 1: 中端机, 2: 低端机
        switch (level) {
          case 0:
            deviceLevel = "high";
            break;
          case 1:
            deviceLevel = "medium";
            break;
          case 2:
            deviceLevel = "low";
            break;
          default:
            break;
        }
      }
    } catch (Exception e) {
      RVLogger.w(Log.getStackTraceString(e));
    }
    return deviceLevel;
  }

  public static String getStringValueFromJSONString(String json, String key) {
    String result = "";
    // Empty inputs and parse failures give "", but a parsed object without the key gives null from
    // getString.
    if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
      return result;
    }
    try {
      JSONObject jsonObject = JSON.parseObject(json);
      if (jsonObject != null) {
        result = jsonObject.getString(key);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  public static String getStringDataFromResource(Resource resource) {
    if (resource == null) {
      return null;
    }
    InputStream inputStream = resource.getStream();
    if (inputStream == null) {
      return null;
    }
    // Returns null when the resource or its stream is missing; otherwise the stream text as
    // IOUtils.read produces it.
    return IOUtils.read(inputStream);
  }

  public static String getWidgetExtraData(Bundle params, String key) {
    // params must be non-null. widgetExtraData is a JSON string inside the bundle, and the lookup
    // follows getStringValueFromJSONString's "" or null results.
    String widgetExtraData = params.getString("widgetExtraData");
    return getStringValueFromJSONString(widgetExtraData, key);
  }

  public static String getWidgetSceneParams(Bundle params, String key) {
    String widgetExtraData = params.getString("widgetSceneParams");
    return getWidgetSceneParams(widgetExtraData, key);
  }

  public static String getWidgetSceneParams(String widgetSceneParams, String key) {
    return getStringValueFromJSONString(widgetSceneParams, key);
  }

  public static String getDowngradeUrl(AppModel data){
    String hybridUrl = null;
    // Null for a missing model, extend infos or key.
    if (data == null || data.getExtendInfos() == null) {
      return hybridUrl;
    }
    JSONObject extendinfos = data.getExtendInfos();
    hybridUrl = extendinfos.getString("downgradeUrl");
    return hybridUrl;
  }

  public static String getDowngradeUrl(App app){
    if (app == null) {
      // A null App gives "", whereas a missing AppModel gives null through the other overload.
      return "";
    }
    return getDowngradeUrl(app.getData(AppModel.class));
  }

  /**
   * Null whenever any level of the AppModel, AppInfoModel or TemplateConfigModel chain is missing.
   */
  public static String getTemplateId(AppModel appModel) {
    String templateId = null;
    if (appModel != null) {
      AppInfoModel appInfoModel = appModel.getAppInfoModel();
      if (appInfoModel != null) {
        TemplateConfigModel configModel = appInfoModel.getTemplateConfig();
        if (configModel != null) {
          templateId = configModel.getTemplateId();
        }
      }
    }
    return templateId;
  }

  /**
   * 获取模板 ID
   */
  public static String getAppTemplateId(App app) {
    if (app == null) {
      return null;
    }

    // Delegates to getTemplateId, so a missing AppModel also gives null.
    return getTemplateId(app.getData(AppModel.class));
  }

  /**
   * 获取模板版本
   * @return 版本
   */
  public static String getTemplateVersion(AppModel appModel) {
    // Same null chain as getTemplateId, but reads the template version.
    String templateVersion = null;
    if (appModel != null) {
      AppInfoModel appInfoModel = appModel.getAppInfoModel();
      if (appInfoModel != null) {
        TemplateConfigModel configModel = appInfoModel.getTemplateConfig();
        if (configModel != null) {
          templateVersion = configModel.getTemplateVersion();
        }
      }
    }
    return templateVersion;
  }

  public static String getStringMD5(String value) {
    // Delegates to FileUtils.getMD5; its output format is whatever that helper returns.
    return FileUtils.getMD5(value);
  }

  public static String stringToMD5(String paramString) {
    MessageDigest localMessageDigest;
    try {
      localMessageDigest = MessageDigest.getInstance("md5");
      // getBytes uses the platform default charset, so the digest depends on it for non-ASCII
      // input.
      byte[] resultByte = localMessageDigest.digest(paramString.getBytes());
      // BigInteger drops leading zero hex digits. A digest whose first byte is 0x0a prints 31
      // chars, and the loop below pads it back to 32.
      String resultStr = new BigInteger(1, resultByte).toString(16);
      while (resultStr.length() < 32) {
        resultStr = "0" + resultStr;
      }
      return resultStr.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException("没有这个md5算法！");
    }
  }

  /**
   * -1 means not yet computed. Once set to 0 or more it is returned forever, even for a different
   * bucketKey or a changed bucketCount.
   */
  public static int bucketId = -1;

  /**
   * Reads "bucketCount" from RVConfigService with default "100". A missing service or a
   * non-numeric value falls back to 100.
   */
  public static int bucketCount() {
    try {
      RVConfigService configService = RVProxy.get(RVConfigService.class);
      return Integer.parseInt(configService.getConfig("bucketCount", "100"));
    } catch (Throwable t) {
      RVLogger.w(Log.getStackTraceString(t));
    }
    return 100;
  }

  /**
   * 获取当前分桶ID
   * @return 分桶ID，未能计算时为 -1
   */
  public static int getBucketId(Context context, String bucketKey) {
    // The first successful computation wins, so the bucketKey of later calls is ignored.
    if (bucketId >= 0) {
      return bucketId;
    }
    try {
      String utDId = UTDevice.getUtdid(context);
      if (!TextUtils.isEmpty(utDId)) {
        int count = bucketCount();
        // The remainder lies strictly between -count and count, so after abs the id ranges from 0
        // to count-1. For example, a hashCode of -250 with count 100 gives -50, then 50. A count
        // of 0 throws ArithmeticException, which is caught and leaves -1.
        bucketId = Math.abs(stringToMD5(utDId + bucketKey).hashCode() % count) ;
        Log.e("Garbero getBucketId", "BucketId: " + bucketId + ", bucketCount: " + count);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return bucketId;
  }

  public static boolean isTaobaoApp() {
    String p = ProcessUtils.getProcessName();
    // Matches the main process and any of its ":suffix" processes, since only the prefix is
    // tested.
    return p != null && p.startsWith("com.taobao.taobao");
  }

  /**
   * 生成会话 ID
   */
  public static String generateSessionId(String appId){
    // Ids differ only by the millisecond timestamp, and a null appId appears as "null".
    return "session_" + appId + "_" + System.currentTimeMillis();
  }

  public static boolean verifyAppXResource(ResourcePackage resourcePkg, final String startAppId) {
    if (resourcePkg == null) {
      // Each failure path logs a stage message through IPerformanceAndErrorTracker before
      // returning false.
      RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog(startAppId, "resourcePkg = " + resourcePkg + " , resource pkg is null");
      return false;
    }

    Set<String> resIds = resourcePkg.keySet();
    if (resIds == null) {
      RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog(startAppId, "resourcePkg = " + resourcePkg + " , resource pkg has no resource");
      return false;
    }

    // Every resource id must resolve to a resource of at least 100 bytes; the first failure stops
    // the loop. An empty key set skips the loop and passes as valid.
    for (String resourceId : resIds) {
      Resource resource = resourcePkg.get(new ResourceQuery(resourceId));
      if (resource == null) {
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog(startAppId, "resourcePkg = " + resourcePkg + " , is empty , cancel preload.");
        return false;
      }
      byte[] bytes = resource.getBytes();
      if (bytes == null || bytes.length < 100) {
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog(startAppId, "resource = " + resourceId + " , is not Ok , cancel preload , size = " + (bytes == null ? null :bytes.length));
        return false;
      }
    }
    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog(startAppId, "resourcePkg = " + resourcePkg + " , is Ok");
    return true;
  }
}
