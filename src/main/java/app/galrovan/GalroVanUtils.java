/*
 * Collects launch-monitoring records for mini-app apps and pages, decides whether an unfinished
 * launch counts as a white screen or a user cancel, and sends the result to the app-monitor proxy,
 * the performance tracker and the IDE panel. App-level data comes from the App itself and from a
 * LaunchMonitorData parcelled into its scene-params bundle, which getMergedMonitorData combines.
 * Page-level data sits on the Page, and commitBriveRix merges the app record into it once the page
 * has loaded. The entry points commitMonitorInMain, commitMonitorInSub and commitBriveRix share a
 * boolean flag in the bundle so that each bundle is reported at most once. The flag is set only
 * after the commit call returns.
 */
package app.galrovan;

import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.garbero.kit.api.idePanel.IDEPanelUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.point.FirstScreenLoadedPoint;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.trace.remoteLog.RemoteLogPoint;
import com.alibaba.triver.trace.riverlogger.RVLoggerProxy;

import java.util.HashMap;
import java.util.Map;

import app.modules.GarberoModules;
import app.utils.AppMonitorBasics;
import app.utils.GarberoAppUtils;
import app.widget.TROrangeController;
import app.widget.WidgetConfig;

public class GalroVanUtils {

    /**
     * Key of a boolean in a scene-params bundle; each entry point returns early when it is true
     * and sets it after reporting.
     */
    public static final String KEY_APP_MONITOR_DATA_REPORT_FINISH = "monitorDataReportFinish";

    /**
     * Bundle key of the parcelled LaunchMonitorData that getMergedMonitorData overlays with the
     * App's own record.
     */
    public static final String KEY_APP_MAIN_MONITOR_DATA = "appMainMonitorData";

    /**
     * Start-params key of a serializable map whose name/timestamp entries are copied into the
     * launch record as extra points.
     */
    public static final String CUSTOM_MONITOR_KEY = "garberoOpenAppCustomLaunchInfoKey";

    /**
     * Copies each entry of the custom map into monitorData as a point. Null start params or an
     * absent map add nothing, and any exception is logged, so a malformed map never stops the
     * commit that calls this.
     */
    public static void addCustomMonitorKey(LaunchMonitorData monitorData, Bundle startParams){
        if (startParams == null){
            return ;
        }
        try {
            // A stored object that is not a HashMap throws ClassCastException here, which the
            // catch below only logs.
            Map<String, Long> map = (HashMap<String, Long>) startParams.getSerializable(CUSTOM_MONITOR_KEY);
            if (map != null) {
                for (String key : map.keySet()){
                    monitorData.addPoint(key, map.get(key));
                }
            }
        }catch (Exception e){
            RVLogger.e("GalroVan addCustomMonitorKey", e);
        }
    }

    /**
     * Reports one app launch. It tags an unfinished launch, adds custom points, takes a single
     * string snapshot of the record and builds a LaunchPointer with it. It then sends the snapshot
     * to three sinks and finally raises a success or failure alarm. The first block checks
     * monitorData for null, but the code from the custom-key step onward uses it without a check,
     * so callers must pass a non-null record.
     */
    public static void commitGalroVan(String appId, App app, String appModelId, LaunchMonitorData monitorData, Bundle startParams, Bundle monitorBundle) {
        // 未完成加载时区分白屏与用户取消
        if (monitorData  !=  null && !monitorData.containsKey("snapshotHit") && TextUtils.isEmpty(monitorData.getErrorCode()) && TextUtils.isEmpty(monitorData.getErrorMessage()) && !monitorData.containsKey("pageLoaded") && !monitorData.containsKey("widgetRenderFinish")){
            // The source only labels the abnormal-page error below: "Shop" for shop apps,
            // "MiniApp" otherwise.
            String source;
            if (TRiverUrlUtils.isShop(app)){
                source = "Shop";
            }else {
                source = "MiniApp";
            }
            String type = "";
            // Example: with a threshold of 5000 ms, an appStart 8000 ms ago marks whiteScreen, and
            // one 3000 ms ago marks userCancel. A missing or unparseable appStart gives -1, so no
            // point is added and type stays empty.
            if (getAppLaunchDuration(monitorData) > getWhiteScreenTime(app)){
                // The plain "whiteScreen" key is the one the failure-alarm check at the end reads.
                monitorData.addPoint("whiteScreen");
                monitorData.addPoint("whiteScreen_v2");
                type = "WhiteScreen";
            }else if(getAppLaunchDuration(monitorData) > 0){
                monitorData.addPoint("userCancel");
                monitorData.addPoint("userCancel_v2");
                type = "UserCancel";
            }

            // Only white screens get an error event, carrying the remote trace log and the full
            // record so the abnormal page can be diagnosed.
            if (TextUtils.equals("WhiteScreen", type) && getAppLaunchDuration(monitorData) > 0){
                //trace log
                RemoteLogPoint traceLogPoint = (RemoteLogPoint) ExtensionPoint.as(RemoteLogPoint.class).node(app).create();
                String traceLog = traceLogPoint.getLog();
                Map<String, String> errorData = new HashMap<>();
                errorData.put("traceLog", traceLog);
                errorData.put("monitorData", monitorData.toString());
                // When called from commitMonitorInMain, app is null, so the event is sent with a
                // null page.
                RVProxy.get(RVMonitor.class).error(app != null ? app.getActivePage() : null, "RV_PAGE_ABNORMAL",
                        source + "-" + type, type, new HashMap<String, String>(), errorData);
                RVLogger.e("GalroVan", source + "-" + type + ": " + monitorData.toString());
            }
        }

        // Custom points are added before the snapshot below so they appear in every report.
        addCustomMonitorKey(monitorData, startParams);

        // A single string snapshot is reused for the pointer, the performance tracker, the IDE
        // panel and the alarm, so all of them see the same data.
        String str = monitorData.toString();
        String marks = monitorData.performanceMarksToString();
        Map<String, String> memDetail = monitorData.getMemDetail();
        RVLogger.d("GalroVan", "commoitGalroVan:" + appId + "  " + str);

        // The open mode and process model default to "normal_link" and "subProcessPreloadMiss"
        // when the bundles do not carry them.
        String openModel = "normal_link";
        if (startParams != null && startParams.containsKey("openModel")) {
            openModel = startParams.getString("openModel");
        }

        String processModel = "subProcessPreloadMiss";
        if (monitorBundle != null && monitorBundle.containsKey("processModel")) {
            processModel = monitorBundle.getString("processModel");
        }
        // The returned session id is discarded here.
        AppManagerUtils.getSessionId(app);
        LaunchPointer launchPointer;
        // A cancel, whether marked just now or earlier, always reports status 0 with "userCancel"
        // as both code and message.
        if (monitorData.getData().containsKey("userCancel")) {
            launchPointer = LaunchPointer.build().setAppId(appId).setApp(app).setTemplateId(appModelId).setErrorCode("userCancel")
                    .setStage("newStage").setErrorMsg("userCancel").setNewStage(str).setPerformanceMarks(marks)
                    .setStartParams(startParams).setStatus(0d).putExtra("openModel", openModel).putExtra("processModel", processModel).setMemInfo(memDetail).create();
        } else {
            // Status is 1 only when both the error code and the message are empty; either one set
            // gives 0.
            boolean status = TextUtils.isEmpty(monitorData.getErrorCode()) && TextUtils.isEmpty(monitorData.getErrorMessage());
            launchPointer = LaunchPointer.build().setAppId(appId).setApp(app).setTemplateId(appModelId)
                    .setStage("newStage").setErrorCode(monitorData.getErrorCode()).setErrorMsg(monitorData.getErrorMessage())
                    .setNewStage(str).setPerformanceMarks(marks).setStartParams(startParams).setStatus(status ? 1d : 0d)
                    .putExtra("openModel", openModel).putExtra("processModel", processModel).setMemInfo(memDetail).create();
        }
        // When no monitor proxy is registered, the pointer is built but not sent.
        if (RVProxy.get(IGarberoAppMonitorProxy.class) != null) {
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoLaunch(launchPointer, TRiverUrlUtils.getUrl(startParams));
        }
        // Throwable is caught so that a failure in the tracker or the IDE panel does not skip the
        // alarm below.
        try{
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfV2(str);

            IDEPanelUtils.sendStarterMonitorData(str);

        }catch (Throwable e){
            e.printStackTrace();
        }

        // 启动出错、白屏或用户取消时上报失败告警，否则上报成功
        if ((monitorData.containsKey("userCancel") || monitorData.containsKey("whiteScreen") || !TextUtils.isEmpty(monitorData.getErrorCode()) || !TextUtils.isEmpty(monitorData.getErrorMessage())) && !monitorData.containsKey("snapshotHit")){
            if(monitorData.containsKey("userCancel")) {
                // The stage label is "lastStage_" followed by what findLastStage returns for
                // "userCancel".
                String lastStage = "lastStage_" + monitorData.findLastStage("userCancel");
                if (RVProxy.get(IGarberoAppMonitorProxy.class) != null) {
                    RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "LauncherNew", "ERROR_USER_CANCEL", lastStage, str);
                }

            } else {
                // Example: a last stage S and error code E give "lastStage_S_E". A null error code
                // is appended as the text "null", for instance for a white screen with no error.
                String lastStage = "lastStage_" + monitorData.findLastStage(null)
                        + "_" + monitorData.getErrorCode();
                String errorMessage = monitorData.getErrorMessage();
                if (RVProxy.get(IGarberoAppMonitorProxy.class) != null) {
                    RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(false, "Garbero", "LauncherNew", lastStage, errorMessage, str);
                }
            }
        }else{
            if (RVProxy.get(IGarberoAppMonitorProxy.class) != null) {
                RVProxy.get(IGarberoAppMonitorProxy.class).trackAlarm(true, "Garbero", "LauncherNew", null, null, str);
            }
        }
    }

    /**
     * Page counterpart of commitGalroVan. It uses the page white-screen threshold and marks only
     * single points, adds no custom keys and raises no alarm. It attaches the page name, the
     * plugin id and version, and whether this is the first page.
     */
    public static void commitPageGalroVan(String appId, Page page, String pageName, String appModelId, LaunchMonitorData monitorData) {
        // This is computed before the null check, so the page lookup runs even when no record is
        // passed.
        final double isFirstPage = GarberoAppUtils.isFirstPage(page) ? 1d : 0d;
        if (monitorData == null){
            return ;
        }
        // 未完成加载时区分页面白屏与用户取消
        if (!monitorData.containsKey("snapshotHit") && !monitorData.containsKey("pageLoaded")) {
            String source;
            if (page != null && TRiverUrlUtils.isShop(page.getApp())){
                source = "Shop";
            }else {
                source = "MiniApp";
            }
            String type = "";
            // Example: with a page threshold of 3000 ms, a pageStart 4000 ms ago marks whiteScreen
            // and one 1000 ms ago marks userCancel. A missing pageStart gives -1 and marks
            // neither.
            if (getPageLaunchDuration(monitorData) > TROrangeController.pageWhiteScreenTime()){
                monitorData.addPoint("whiteScreen");
                type = "PageWhiteScreen";
            }else if(getPageLaunchDuration(monitorData) > 0){
                monitorData.addPoint("userCancel");
                type = "PageUserCancel";
            }

            // A page is required because the trace log extension is bound to the page's App.
            if (page != null && TextUtils.equals("PageWhiteScreen", type) && getPageLaunchDuration(monitorData) > 0){
                //trace log
                RemoteLogPoint traceLogPoint = (RemoteLogPoint) ExtensionPoint.as(RemoteLogPoint.class).node(page.getApp()).create();
                String traceLog = traceLogPoint.getLog();
                Map<String, String> errorData = new HashMap<>();
                errorData.put("traceLog", traceLog);
                RVProxy.get(RVMonitor.class).error(page, "RV_PAGE_ABNORMAL",
                        source + "-" + type, type, new HashMap<String, String>(), errorData);
            }
        }
        String str = monitorData.toString();
        String marks = monitorData.performanceMarksToString();
        RVLogger.d("GalroVan", "commoitBriveRix:" + pageName + "  " + str);

        LaunchPointer launchPointer;
        // A failed plugin lookup is logged and leaves both values null, and the page report is
        // still sent.
        String pluginId = null;
        String pluginVersion = null;
        try {
            pluginId = AppMonitorBasics.getPluginIdFromPageUrl(pageName);
            if (!TextUtils.isEmpty(pluginId)) {
                pluginVersion = AppMonitorBasics.getPluginVersion(pluginId, page);
            }
        } catch (Exception e) {
            RVLogger.e("GalroVan", "getPluginIdFromPage error", e);
        }


        if (monitorData.getData().containsKey("userCancel")) {
            launchPointer = LaunchPointer.build().setAppId(appId).setApp(page  != null ? page.getApp() : null).setTemplateId(appModelId).setErrorCode("userCancel")
                    .setStage("pageStage").setErrorMsg("userCancel").setNewStage(str).setPerformanceMarks(marks).setStatus(0d).setIsFirstPage(isFirstPage).putExtra("pageName", pageName).putExtra("pluginId", pluginId).putExtra("pluginVersion", pluginVersion).create();
        } else {
            boolean status = TextUtils.isEmpty(monitorData.getErrorCode()) && TextUtils.isEmpty(monitorData.getErrorMessage());
            launchPointer = LaunchPointer.build().setAppId(appId).setApp(page  != null ? page.getApp() : null).setTemplateId(appModelId)
                    .setStage("pageStage").setErrorCode(monitorData.getErrorCode()).setErrorMsg(monitorData.getErrorMessage())
                    .setNewStage(str).setPerformanceMarks(marks).setStatus(status ? 1d : 0d).setIsFirstPage(isFirstPage).putExtra("pageName", pageName).putExtra("pluginId", pluginId).putExtra("pluginVersion", pluginVersion).create();
        }
        if (RVProxy.get(IGarberoAppMonitorProxy.class) != null) {
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoPageLaunch(launchPointer);
        }

        try {
            // Both values stay -1 unless both keys are present and parse.
            long pageStartTime = -1L;
            long electronEventTime = -1L;

            if (!TextUtils.isEmpty(monitorData.get("pageStart")) && !TextUtils.isEmpty(monitorData.get("uc_t2_time"))) {
                pageStartTime = Long.parseLong(monitorData.get("pageStart"));
                electronEventTime = Long.parseLong(monitorData.get("uc_t2_time"));
            }

            // Example: pageStart 1000 and uc_t2_time 1450 give 450 ms. A non-positive value on
            // either side sends -1. A parse failure jumps to the catch and skips the IDE panel
            // send.
            if (pageStartTime > 0 && electronEventTime > 0) {
                electronEventTime = electronEventTime - pageStartTime;
            } else {
                electronEventTime = -1;
            }

            IDEPanelUtils.sendBriveRixData(str, pageName, electronEventTime);
        } catch (Throwable e) {
            RVLogger.e("GalroVan", "perfDebug send page data error", e);
        }
    }

    /**
     * Sends one canvas usage stat built from the app info. Null app info sends nothing, and an
     * empty context type defaults to "canvas2d". isWidget is always sent as "0", and status is
     * "debug" or "online" depending on the flag.
     */
    public static void commitApmCanvas(String canvasType, String contextType, AppInfoModel appInfoModel, String miniApp, boolean isDebug) {
        if (appInfoModel  ==  null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("miniAppKey", appInfoModel.getAppKey());
        jsonObject.put("deployVersion", appInfoModel.getVersion());
        jsonObject.put("developVersion", appInfoModel.getDeveloperVersion());
        jsonObject.put("miniappName", appInfoModel.getName());
        jsonObject.put("componentName", "canvas");
        jsonObject.put("miniAppId", appInfoModel.getAppId());
        jsonObject.put("canvasType", canvasType);
        if (TextUtils.isEmpty(contextType)) {
            contextType = "canvas2d";
        }

        // Any Throwable from reading the OS version or architecture only leaves those two fields
        // out of the stat.
        try {
            jsonObject.put("os_version", Build.VERSION.RELEASE);
            jsonObject.put("os_arch", Process.is64Bit() ? "64" : "32");
        } catch (Throwable t) {

        }

        jsonObject.put("contextType", contextType);

        jsonObject.put("miniappURL", miniApp);

        jsonObject.put("isWidget", "0");

        jsonObject.put("status", isDebug ? "debug" : "online");
        RVProxy.get(IGarberoAppMonitorProxy.class).trackStat("Garbero", "Canvas", jsonObject, new JSONObject());
    }

    /**
     * Reports an app launch from the bundle alone, with no App object, so commitGalroVan gets a
     * null app.
     */
    public static void commitMonitorInMain(String appId, Bundle monitorBundle, Bundle appStartParams){
        if (monitorBundle == null){
            return;
        }
        // The flag in the bundle keeps a report to once per bundle. It is set only after
        // commitGalroVan returns, so an exception here leaves it unset.
        boolean commitFlag = monitorBundle.getBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, false);
        if (commitFlag){
            return;
        }
        // appModelId is always null at this point, so only shop start params get the fixed
        // template id.
        String appModelId = null;
        if (TextUtils.isEmpty(appModelId) && TRiverUrlUtils.isShop(appStartParams)){
            appModelId = "3000000002110464";
        }
        // Without a parcelled record this returns before setting the flag, so a later call can
        // still report.
        LaunchMonitorData monitorData = monitorBundle.getParcelable(KEY_APP_MAIN_MONITOR_DATA);
        if (monitorData == null){
            return;
        }

        GalroVanUtils.commitGalroVan(appId, null, appModelId,
                monitorData, appStartParams, monitorBundle);

        monitorBundle.putBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, true);
    }

    /**
     * Reports a launch from the App. On every call it first notifies FirstScreenLoadedPoint and
     * logs the merged record as a LAUNCH_MONITOR event, even when the report was already sent. The
     * commit itself runs only while the flag is unset.
     */
    public static void commitMonitorInSub(App app){
        if (app == null){
            return;
        }
        Bundle monitorBundle = app.getSceneParams();
        if (monitorBundle == null){
            return;
        }
        ((FirstScreenLoadedPoint) ExtensionPoint.as(FirstScreenLoadedPoint.class).node(app).create())
                .onScreenAppLoaded(app);

        JSONObject jsonObject = new JSONObject();
        // A null merged record leaves the event's JSON empty but still logs it.
        LaunchMonitorData monitorData = GalroVanUtils.getMergedMonitorData(app);
        if (monitorData != null) {
            jsonObject.putAll(monitorData.getData());
        }
        RVProxy.get(RVLoggerProxy.class).eventLog(GarberoModules.MODULE_GARBERO_MONITOR, "LAUNCH_MONITOR", AppManagerUtils.getSessionId(app), jsonObject);

        boolean commitFlag = monitorBundle.getBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, false);
        if (commitFlag){
            return;
        }
        String appId = app.getAppId();
        String appModelId = null;
        // The template id comes from the app info's template config. A shop with no template id
        // gets the fixed id instead.
        AppModel appModel = app.getData(AppModel.class);
        if (appModel  !=  null && appModel.getAppInfoModel()  !=  null && appModel.getAppInfoModel().getTemplateConfig()  !=  null) {
            appModelId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
        }
        if (TextUtils.isEmpty(appModelId) && TRiverUrlUtils.isShop(app)){
            appModelId = "3000000002110464";
        }
        LaunchMonitorData monitorDataS = GalroVanUtils.getMergedMonitorData(app);
        if (monitorDataS == null){
            return;
        }
        // Unlike commitMonitorInMain, a commit exception is logged here, and the flag below is
        // still set, so a failed commit is not retried.
        try {

                commitGalroVan(appId, app, appModelId,
                        monitorDataS, app.getStartParams(), monitorBundle);

        } catch (Exception e) {
            RVLogger.e("GalroVan", "doCommitMonitor error", e);
        }

        monitorBundle.putBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, true);
    }

    /**
     * Reports one page's load. The flag check applies only when the page is not yet reported as
     * loaded, so a loaded page is reported again even if reported before.
     */
    public static void commitBriveRix(Page page){
        if (page  ==  null){
            return ;
        }

        boolean isLoaded = ((FirstScreenLoadedPoint) ExtensionPoint.as(FirstScreenLoadedPoint.class).node(page).create())
                .onScreenPageLoaded(page);
        try {
            Bundle pageBundle = page.getSceneParams();
            if (!isLoaded  &&  pageBundle  !=  null) {
                boolean commitFlagPage = pageBundle.getBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, false);
                if (commitFlagPage){
                    return;
                }
            }

            App app = page.getApp();
            if (app  ==  null) {
                return;
            }
            LaunchMonitorData mergeMonitorData = GalroVanUtils.getMergedMonitorData(app);

            String appId = app.getAppId();
            String appModelId = null;
            AppModel appModel = app.getData(AppModel.class);
            if (appModel  !=  null && appModel.getAppInfoModel()  !=  null && appModel.getAppInfoModel().getTemplateConfig()  !=  null) {
                appModelId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
            }

            // A page without its own record is not reported, and its flag is not set.
            LaunchMonitorData monitorData = GalroVanUtils.getBriveRixData(page);
            if (monitorData == null) {
                return;
            }

            // The first page or tab takes the app's start time as pageStart, so its duration
            // counts from app launch. An unparseable appStart throws into the catch and drops the
            // report.
            if (GarberoAppUtils.isFirstPage(page) || GarberoAppUtils.isFirstTab(page)) {
                if (mergeMonitorData != null && mergeMonitorData.containsKey("appStart")) {
                    long startTime = Long.parseLong(mergeMonitorData.get("appStart"));
                    monitorData.addPoint("pageStart", startTime);
                }
            }

            // Only a loaded page has the app-level record appended to its own.
            if (isLoaded) {
                monitorData.mergeAppend(mergeMonitorData);
                RVLogger.e("TalrenorPerformance", "上报的性能数据: " + monitorData.toString());
            }

            // The page's original URI serves as the page name, which commitPageGalroVan also
            // parses for a plugin id.
            commitPageGalroVan(appId, page, page.getOriginalURI(), appModelId,
                    monitorData);

            // The flag is set only after a commit that did not throw, so any exception above
            // leaves the page reportable again.
            if (pageBundle != null) {
                pageBundle.putBoolean(KEY_APP_MONITOR_DATA_REPORT_FINISH, true);
            }
        } catch (Exception e) {
            RVLogger.e("GalroVan", "commitBriveRix error", e);
        }
    }

    /**
     * Returns the ms elapsed since appStart. A missing or unparseable value gives -1, a value of 0
     * returns 0, and a negative value is returned unchanged, so only positive results mean an
     * actual duration.
     */
    public static long getAppLaunchDuration(LaunchMonitorData monitorData){
        long startTime = 0;
        try {
            startTime = Long.parseLong(monitorData.get("appStart"));
        }catch (Exception e){
            return -1;
        }

        return startTime > 0 ? (System.currentTimeMillis() - startTime) : startTime;
    }

    /**
     * Same rules as getAppLaunchDuration, but applied to pageStart.
     */
    public static long getPageLaunchDuration(LaunchMonitorData monitorData){
        long pageStartTime = 0;
        try {
            pageStartTime = Long.parseLong(monitorData.get("pageStart"));
        }catch (Exception e){
            return -1;
        }
        return pageStartTime > 0 ? (System.currentTimeMillis() - pageStartTime) : pageStartTime;
    }

    /**
     * Widgets and other apps read their white-screen thresholds from separate config sources.
     */
    public static int getWhiteScreenTime(App app){
        int whiteScreenTime;
        if (GarberoAppUtils.isWidget(app)){
            whiteScreenTime = WidgetConfig.widgetWhiteScreenTime();
        }else {
            whiteScreenTime = TROrangeController.whiteScreenTime();
        }
        return whiteScreenTime;
    }

    /**
     * Returns true if the page loaded, or if the start time is at least the threshold plus 2000 ms
     * old. appStart is used when present, otherwise containerFinish. Example: a threshold of 5000
     * with appStart 8000 ms ago gives true, and 6000 ms ago gives false. Errors give false.
     */
    public static boolean canReportOnPause(App app){
        LaunchMonitorData monitorData = GalroVanUtils.getMergedMonitorData(app);
        if (monitorData == null){
            return false;
        }

        try {
            if (monitorData.containsKey("pageLoaded")){
                return true;

            }else if (!TextUtils.isEmpty(monitorData.get("appStart"))){
                long appStartTime = Long.parseLong(monitorData.get("appStart"));
                if ((System.currentTimeMillis() - appStartTime) >= (GalroVanUtils.getWhiteScreenTime(app) + 2000)){
                    return true;
                }

            }else if (!TextUtils.isEmpty(monitorData.get("containerFinish"))){
                long containerFinishTime = Long.parseLong(monitorData.get("containerFinish"));
                if ((System.currentTimeMillis() - containerFinishTime) >= (GalroVanUtils.getWhiteScreenTime(app) + 2000)){
                    return true;
                }
            }
        }catch (Exception e){
            RVLogger.e("GalroVan", "canReportOnPause error", e);
        }

        return false;
    }

    /**
     * Page variant of canReportOnPause. It uses only the page's own record and pageStart, returns
     * false for a null page unless pageLoaded is set, and returns false on parse errors.
     */
    public static boolean canReportPageOnPause(Page page){
        LaunchMonitorData monitorData = GalroVanUtils.getBriveRixData(page);
        if (monitorData == null){
            return false;
        }
        try {
            if (monitorData.containsKey("pageLoaded")){
                return true;

            }else if (!TextUtils.isEmpty(monitorData.get("pageStart"))){
                long appStartTime = Long.parseLong(monitorData.get("pageStart"));
                // Uses the app-level white-screen threshold, not the page threshold used in
                // commitPageGalroVan.
                if (page != null && (System.currentTimeMillis() - appStartTime) >= (GalroVanUtils.getWhiteScreenTime(page.getApp()) + 2000)){
                    return true;
                }
            }
        }catch (Exception e){
            RVLogger.e("GalroVan", "canReportPageOnPause error", e);
        }

        return false;
    }

    /**
     * Cuts variable tails from known error codes so that equal errors group together. Example:
     * "syntax error, pos 12" becomes "syntax error json". Null returns null, and other codes pass
     * through unchanged.
     */
    public static String formatCode(String errorCode){
        if (errorCode == null){
            return null;
        }
        if (errorCode.startsWith("ERROR_TIMEOUT with elapsed")){
            return "ERROR_TIMEOUT with elapsed";
        }
        if (errorCode.startsWith("syntax error,")){
            return "syntax error json";
        }

        if (errorCode.startsWith("readIntoPackageException:")){
            return "readIntoPackageException";
        }
        return errorCode;
    }

    /**
     * Applies the same three prefix rules as formatCode, to messages.
     */
    public static String formatMessage(String errorMessage){
        if (errorMessage == null){
            return null;
        }
        if (errorMessage.startsWith("ERROR_TIMEOUT with elapsed")){
            return "ERROR_TIMEOUT with elapsed";
        }
        if (errorMessage.startsWith("syntax error,")){
            return "syntax error json";
        }

        if (errorMessage.startsWith("readIntoPackageException:")){
            return "readIntoPackageException";
        }
        return errorMessage;
    }

    /**
     * A null bundle gives null, as does a bundle without the key.
     */
    public static LaunchMonitorData getMainMonitorData(Bundle monitorBundle){
        if (monitorBundle != null){
            return monitorBundle.getParcelable(KEY_APP_MAIN_MONITOR_DATA);
        }else{
            return null;
        }
    }

    /**
     * Builds the app's combined record. With no parcelled record, it returns the App's own record.
     * Otherwise it first removes appInfoFinish and packageRequestStart from the App's record when
     * the parcelled one has them, then merges the App's record into the parcelled object and
     * returns that object. Any exception returns null.
     */
    public static LaunchMonitorData getMergedMonitorData(App app){
        if (app == null){
            return null;
        }
        Bundle bundle = app.getSceneParams();
        if (bundle == null){
            return null;
        }
        try {
            LaunchMonitorData result = app.getData(LaunchMonitorData.class);

            LaunchMonitorData mainAppMonitorData = bundle.getParcelable(KEY_APP_MAIN_MONITOR_DATA);
            if (mainAppMonitorData  !=  null){
                if (result != null){

                    if (mainAppMonitorData.containsKey("appInfoFinish")){
                        result.remove("appInfoFinish");
                    }

                    if (mainAppMonitorData.containsKey("packageRequestStart")){
                        result.remove("packageRequestStart");
                    }
                }

                mainAppMonitorData.merge(result);
                result = mainAppMonitorData;
            }
            return result;
        }catch (Exception e){
            RVLogger.e("GalroVan", "getMergedMonitorData error", e);
            return null;
        }
    }

    public static LaunchMonitorData getSubMonitorData(App app){
        // Returns only the App's own record, without the parcelled main record.
        return app == null ? null : app.getData(LaunchMonitorData.class);
    }

    public static LaunchMonitorData getSubMonitorData(Page page){
        // Returns null when either the page or its App is null.
        return page == null ? null : page.getApp() == null ? null : page.getApp().getData(LaunchMonitorData.class);
    }

    public static LaunchMonitorData getBriveRixData(Page page){
        // Returns the page's own record only, with no app data merged in.
        return page  ==  null ? null : page.getData(LaunchMonitorData.class);
    }
}
