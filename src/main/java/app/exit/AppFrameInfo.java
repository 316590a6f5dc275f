/*
 * Adapts a single App to the App2 interface, so callers outside the container can read app
 * metadata, navigate pages and close the app through one object. Most getters read the AppModel
 * stored on the app and fall back to start parameters when a field is empty. Typed data other than
 * AppModel is routed to a GarberoAppContext when the app's context is one. The navigation calls
 * (backPressed, exit, pop, popToHome) each choose between closing pages, moving the hosting task
 * to the back and exiting the app, depending on whether the app is embedded and whether keep-alive
 * is enabled. The wrapped app is shared with PageWrapper and with the lazily built ClosePerform
 * exit handler.
 */
package app.exit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.AppUtils;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.OnAppInfoGetListener;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.app.api.point.app.BackKeyDownPoint;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.taobao.kepler.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverActivity;
import com.alibaba.triver.container.TriverSubActivity;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.support.ui.auth.settings.StatusGetter;
import com.alibaba.triver.utils.CommonUtils;

import java.util.List;

import app.utils.AppMonitorBasics;
import app.utils.GarberoAppUtils;
import wa.App2;
import wa.Page2;
import app.utils2.PageUtils;

public class AppFrameInfo implements App2 {
    /**
     * Built on the first exit() that reaches its last branch and reused after that. Its
     * performExit calls exit() on the wrapped App, not on this wrapper, so it does not re-enter
     * exit() here.
     */
    public ClosePerform exitHandler;
    /**
     * The wrapped app. Several methods, such as getAppId, getStartParams and getStartToken, use it
     * without a null check, so it has to be non-null for those calls.
     */
    public App app;
    public AppFrameInfo(App app) {
        this.app = app;
    }
    @Override
    public <T> void addData(Class<T> tClass, T t) {
        // Data is stored only when the context is a GarberoAppContext. Otherwise the call has no
        // effect.
        if(app.getAppContext() != null && app.getAppContext() instanceof GarberoAppContext){
            ((GarberoAppContext)app.getAppContext()).addData(tClass,t);
        }
    }

    @Override
    public void addOnAppInfoGetListener(OnAppInfoGetListener onAppInfoGetListener) {
        if(app != null){
            app.addOnAppInfoGetListener(onAppInfoGetListener);
        }
    }

    /**
     * Returns true when the back press was consumed. Extensions registered for BackKeyDownPoint on
     * this app decide first, and a null result counts as not intercepted. On the first page the
     * whole app closes through exit(); on any other page the app's own back handling decides. With
     * no app it returns false, leaving the press to the host.
     */
    @Override
    public boolean backPressed() {
        if(app != null){
            // The extension proxy defaults to FALSE, so when no extension answers, the press falls
            // through to the page checks below.
            BackKeyDownPoint backKeyDownPoint = (BackKeyDownPoint) ExtensionPoint.as(BackKeyDownPoint.class).node(app).
                    defaultValue(Boolean.FALSE).create();

            Boolean isIntercept = backKeyDownPoint.intercept(app);
            if (isIntercept != null && isIntercept) {
                return true;
            }
            if(app.isFirstPage()){
                exit();
                return true;
            }else{
                return app.backPressed();
            }
        }
        return false;
    }

    /**
     * Tries the ways to close in a fixed order. Embedded apps lose only their pushed pages.
     * Keep-alive apps whose root activity is the sub-activity go to the background. Apps with no
     * loaded active page, or whose first page is an auth page, exit at once. Everything else goes
     * through the ClosePerform handler.
     */
    @Override
    public void exit() {
        //embedded app: close every page above the first one
        if(isEmbedApp()){
            // Counts down from the top page to index 1, so page 0 stays. Example: with 3 pages,
            // pages 2 and 1 exit and page 0 remains. Going from the top down keeps the lower
            // indexes valid even if each exit removes its page.
            for(int i = app.getChildCount() - 1; i > 0; i--){
                app.getPageByIndex(i).exit(false);
            }
            return;
        }
        //keep-alive: move the task to the back instead of closing
        if (CommonUtils.enableKeepAlive(app)) {
            if (app.getAppContext() != null && app.getAppContext().getContext() != null) {
                Activity topActivity = (Activity) app.getAppContext().getContext();
                // Only a task root is moved back. Any other activity, or a root that is not the
                // sub-activity, falls through to the normal close paths below.
                if (topActivity instanceof TriverSubActivity.GarberoSubActivityX && topActivity.isTaskRoot()) {
                    topActivity.moveTaskToBack(false);
                    return;
                }
            }
        }

        // When downgradePreventCloseChange() returns true, this shortcut is skipped and an
        // unloaded page goes on to the later branches.
        if (!CommonUtils.downgradePreventCloseChange() && app != null &&
                (app.getActivePage() == null || !app.getActivePage().isPageLoaded())) {
            // no active page, or it has not finished loading.
            // Just exit current app.
            app.exit();
        } else if (app.isFirstPage() && app.getActivePage() != null && GarberoAppUtils.isAuthPage(app.getActivePage().getPageURI())) {
            // the active page is auth page
            app.exit();
        } else {
            // The handler is created once and kept. Its performExit closes the wrapped app and
            // then reports success to the callback, when one is given.
            if (exitHandler == null) {
                exitHandler = new ClosePerform(app) {
                    @Override
                    public void performExit(GoBackCallback callback) {
                        AppFrameInfo.appFrom(AppFrameInfo.this).exit();
                        if (callback != null) {
                            callback.afterProcess(true);
                        }
                    }
                };
            }
            exitHandler.exitApp(null);
        }
    }

    @Override
    public String getAppDesc() {
        // Same pattern as getAppKey and getAppLogo: the value is null when the app has no AppModel
        // or the model has no app info.
        String desc = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null){
            desc = appModel.getAppInfoModel().getDesc();
        }
        return  desc;
    }

    @Override
    public String getAppFrameType() {
        return AppMonitorBasics.getAppFrameType(app);
    }

    @Override
    public String getAppId() {
        return app.getAppId();
    }

    @Override
    public String getAppKey() {
        String appKey = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null){
            appKey = appModel.getAppInfoModel().getAppKey();
        }
        return appKey;
    }

    @Override
    public String getAppLogo() {
        String logo = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null){
            logo = appModel.getAppInfoModel().getLogo();
        }
        return logo;
    }

    /**
     * Reads the AppModel stored on the app. getData(AppModel.class) and the metadata getters go
     * through here, while getHomeUrl and hasAuth read it from the app directly.
     */
    public AppModel getAppModel(){
        return app.getData(AppModel.class);
    }

    /**
     * Prefers a non-empty alias over the name. Example: an empty alias with name "Shop" gives
     * "Shop".
     */
    @Override
    public String getAppName() {
        String name = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null){
            if(!TextUtils.isEmpty(appModel.getAppInfoModel().getAlias())){
                name = appModel.getAppInfoModel().getAlias();
            } else {
                name = appModel.getAppInfoModel().getName();
            }
        }
        return name;
    }

    /**
     * Looks up "subBizType" in up to three places. First the start params, but only in debug
     * builds, where they take precedence over the model. Then the AppModel's extend infos. Last,
     * the start params again when the model gives null or empty. Example: in a release build, with
     * extend infos lacking the key and start params holding it, the third step supplies the value.
     */
    @Override
    public String getAppSubType() {
        String appsubtype= null;
        if (CommonUtils.isApkDebug() && app.getStartParams() != null) {
            appsubtype = app.getStartParams().getString("subBizType");
            if (!TextUtils.isEmpty(appsubtype)) {
                return appsubtype;
            }
        }

        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getExtendInfos() != null){
            appsubtype =  appModel.getExtendInfos().getString("subBizType");
        }

        if(TextUtils.isEmpty(appsubtype) && app.getStartParams() != null){
            appsubtype = app.getStartParams().getString("subBizType");
        }

        return appsubtype;
    }

    /**
     * Uses the key "bizType" in the same way as the last two steps of getAppSubType. The model's
     * value wins, and the start params are used only when that value is null or empty.
     */
    @Override
    public String getAppType() {
        String apptype= null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getExtendInfos() != null){
            apptype =  appModel.getExtendInfos().getString("bizType");
        }

        if(TextUtils.isEmpty(apptype) && app.getStartParams() != null){
            apptype = app.getStartParams().getString("bizType");
        }
        return apptype;

    }

    @Override
    public String getAppVersion() {
        String appVersion = null;
        AppModel appModel = getAppModel();
        if (appModel != null) {
            appVersion = appModel.getAppVersion();
        }
        return appVersion;
    }

    @Override
    public JSONObject getJsonValue(String paramName) {
        return app.getJsonValue(paramName);
    }

    @Override
    public <T> T getData(Class<T> tClass) {
        // AppModel always comes from the app itself. Other types come only from a
        // GarberoAppContext, and are null for any other context.
        if (tClass == AppModel.class){
            return (T)getAppModel();
        }
        if(app.getAppContext() != null && app.getAppContext() instanceof GarberoAppContext){
            return ((GarberoAppContext)app.getAppContext()).getData(tClass);
        }
        return null;
    }

    /**
     * Uses the app's alive-page count, not getChildCount, which exit and pop use.
     */
    @Override
    public int getPageCount() {
        return app.getAlivePageCount();
    }

    @Override
    public Bundle getSceneParams() {
        return app.getSceneParams();
    }

    @Override
    public Bundle getStartParams() {
        return app.getStartParams();
    }

    /**
     * Reads "ori_url" from the start params, which PageWrapper.isStartPage then parses for its
     * "page" query parameter. Returns null when the app or its start params are missing.
     */
    @Override
    public String getStartUrl() {
        if(app != null && app.getStartParams() != null){
            return app.getStartParams().getString("ori_url");
        }
        return null;
    }

    @Override
    public long getStartToken(){
        return app.getStartToken();
    }

    /**
     * Builds the home URL under the app's vhost from the first source that has a value. The order
     * is the app info's main URL, then the URL of the first tab-bar item, then "index.html#" plus
     * the first page listed in AppConfigModel. Example: with no main URL, no tab bar and pages
     * ["pages/home"], the result is combinePath(vhost, "index.html#pages/home"). Returns null when
     * app info is missing or no source yields a value.
     */
    public final String getHomeUrl(){
        AppModel appModel = app.getData(AppModel.class);
        if (appModel != null && appModel.getAppInfoModel() != null) {
            if(!TextUtils.isEmpty(appModel.getAppInfoModel().getMainUrl())){
                return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), appModel.getAppInfoModel().getMainUrl());
            }else{
                if(app.getAppContext() != null && app.getAppContext().getTabBar() != null && app.getAppContext().getTabBar().getTabbarModel() != null
                        && app.getAppContext().getTabBar().getTabbarModel().getItems() != null && !app.getAppContext().getTabBar().getTabbarModel().getItems().isEmpty()){
                    TabBarItemModel firstTab = app.getAppContext().getTabBar().getTabbarModel().getItems().get(0);
                    if (firstTab != null && !TextUtils.isEmpty(firstTab.getUrl())) {
                        return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), firstTab.getUrl());
                    }
                }
                AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
                if (appConfigModel != null && appConfigModel.getPages() != null && !appConfigModel.getPages().isEmpty()) {
                    String indexPage = "index.html#" + appConfigModel.getPages().get(0);
                    return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), indexPage);
                }
            }
        }
        return null;
    }

    @Override
    public String getStringValue(String paramName) {
        return app.getStringValue(paramName);
    }

    @Override
    public String getTemplateAppKey() {
        String templateAppKey = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getTemplateConfig() != null){
            templateAppKey = appModel.getAppInfoModel().getTemplateConfig().getAppKey();
        }
        return templateAppKey;
    }

    @Override
    public String getTemplateId() {
        String templateId = null;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getTemplateConfig() != null){
            templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
        }
        return templateId;
    }

    /**
     * Reports whether the app or its plugins declare permissions. A config switch, which defaults
     * to "true", selects the check. For any value other than "true", the answer is whether
     * StatusGetter returns a non-empty result. For "true", the app's permission model is checked,
     * then each plugin's permission in order. Any exception is logged and yields false.
     */
    @Override
    public boolean hasAuth() {

        try {
            if (app == null) {
                return false;
            }
            DynamicPluginInfo dynamicPluginInfo = app.getData(DynamicPluginInfo.class);
            AppModel appModel = app.getData(AppModel.class);

            String subScribeConfig = RVProxy.get(IConfigProxy.class)
                    .getConfigsByGroupAndName(
                            "garbero_common_config",
                            "subscribeSwitch","true");

            if (!"true".equals(subScribeConfig)) {
                return !StatusGetter.get(appModel, dynamicPluginInfo, false).isEmpty();
            } else {
                //应用订阅权限
                if (appModel.getPermissionModel() != null) {
                    return true;
                }

                //插件订阅权限
                if (dynamicPluginInfo != null) {
                    List<PluginModel> pluginModelList =  dynamicPluginInfo.getPluginModels();
                    if (pluginModelList != null) {
                        for (PluginModel pluginModel:pluginModelList) {
                            if (pluginModel.getPermission() != null) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("GarberoAppWrapper", e);
        }
        return false;
    }

    /**
     * An app counts as embedded whenever its app context's Android context is not a
     * TriverActivity. With no app or no app context, it is not embedded.
     */
    @Override
    public boolean isEmbedApp() {
        if(app != null && app.getAppContext() != null){
            return  !(app.getAppContext().getContext() instanceof TriverActivity);
        }else{
            return false;
        }
    }

    /**
     * True only when the app context is an EmbedAppContext, which includes subclasses of
     * BaseEmbedContext.
     */
    @Override
    public boolean isEmbedView() {
        if(app != null){
            return  app.getAppContext() instanceof EmbedAppContext;
        }else{
            return false;
        }
    }

    /**
     * A missing key, or missing extend infos, give false; isSpecialFavor follows the same rule for
     * "specialFavor".
     */
    @Override
    public boolean isFavorEnable() {
        boolean favorEnable = false;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getExtendInfos() != null){
            favorEnable = appModel.getExtendInfos().getBooleanValue("favorEnable");
        }
        return favorEnable;
    }

    @Override
    public boolean isSpecialFavor() {
        boolean specialFavor = false;
        AppModel appModel = getAppModel();
        if(appModel != null && appModel.getExtendInfos() != null){
            specialFavor = appModel.getExtendInfos().getBooleanValue("specialFavor");
        }
        return specialFavor;
    }

    @Override
    public boolean isWindmillApp() {

        return false;
    }

    /**
     * Pushes the new page from the active page. Without an active page, the call is dropped.
     */
    @Override
    public void openPage(String url, Bundle startParam) {
        if(app != null && app.getActivePage() != null){

            PageUtils.pushPage(app.getActivePage(), url, startParam);
        }
    }

    /**
     * With one page or none left, a keep-alive app is sent to the background instead of popping
     * its last page. Otherwise the app pops normally. Unlike exit(), this branch does not require
     * a task root or a sub-activity.
     */
    @Override
    public void pop(JSONObject options) {
        if (app.getChildCount() <= 1) {
            if (CommonUtils.enableKeepAlive(app) && app.getAppContext() != null && app.getAppContext().getContext() != null) {
                Activity topActivity = (Activity) app.getAppContext().getContext();
                topActivity.moveTaskToBack(false);
            } else {
                app.popPage(options);
            }
        } else {
            app.popPage(options);
        }

    }

    /**
     * Picks how to return home by comparing getHomeUrl() with the stack. If the home URL's hash
     * matches the first page's hash, every page above the first is popped. If the first page is an
     * auth page, the app is relaunched at the home URL with the current start and scene params. If
     * the active page is an about page, the stack is also popped to the first page. Otherwise
     * "onBackHomeClick" is sent to the app. Nothing happens when no home URL can be built, and
     * errors are only logged.
     */
    @Override
    public void popToHome() {
        try {
            String homeurl = getHomeUrl();
            if(TextUtils.isEmpty(homeurl)){
                return;
            }
            boolean homeUrlMatchFirstPage = false;
            Page firstPage = app.getPageByIndex(0);
            if(firstPage != null){
                homeUrlMatchFirstPage = TextUtils.equals(UrlUtils.getHash(homeurl), UrlUtils.getHash(firstPage.getPageURI()));
            }

            Page activePage = app.getActivePage();
            if (homeUrlMatchFirstPage) {
                //first page
                app.popTo(-app.getChildCount() + 1, false, null);
            } else if (firstPage != null && GarberoAppUtils.isAuthPage(firstPage.getPageURI())) {
                // the first page is auth page
                app.relaunchToUrl(homeurl, getStartParams(), getSceneParams());
            } else if (activePage != null && GarberoAppUtils.isAboutPage(activePage.getPageURI())) {
                // The offset 1 - childCount goes back to index 0. Example: with 4 pages it is -3,
                // which pops three pages.
                app.popTo(-app.getChildCount() + 1,false,null);
            } else {
                AppUtils.sendToApp(app, "onBackHomeClick",null,null);
            }
        } catch (Exception e) {
            RVLogger.e("GarberoAppWrapper", "popToHome error", e);
        }

    }

    @Override
    public void putStringValue(String name, String value) {
        app.putStringValue(name,value);
    }

    /**
     * Reloads the app from the server with its current start params. Embedded apps, and a missing
     * app, are never restarted.
     */
    @Override
    public void restart() {
        if(app != null && !isEmbedApp()){
            app.restartFromServer(app.getStartParams());
        }
    }

    /**
     * Delivers the event only to the active page's render, through the engine's worker, with data
     * wrapped under "data". Null data gives an empty params object, and without an active page
     * nothing is sent.
     */
    @Override
    public void sendGlobalEvent(String event, JSONObject data) {
        if(app != null && app.getActivePage() != null){
            JSONObject params = new JSONObject();
            if (data != null) {
                params.put("data", data);
            }
            Worker worker = EngineUtils.getWorker(app.getEngineProxy());
            EngineUtils.sendToRender(app.getActivePage().getRender(), worker, event, params, null);
        }
    }

    /**
     * Used inside exit()'s anonymous handler to reach the app of the enclosing wrapper.
     */
    public static App appFrom(AppFrameInfo frameInfo) {
        return frameInfo.app;
    }

    /**
     * A new PageWrapper is built on every call and shares this wrapper as its app.
     */
    @Override
    public Page2 getActivePage() {
        return new PageWrapper(app.getActivePage(), this);
    }

    public App getApp(){
        return app;
    }
}
