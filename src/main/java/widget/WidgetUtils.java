/*
 * Static helpers for widget rendering, with no shared state. The render-parameter builders turn
 * widget start parameters into a Bundle, deriving the relation id, spm origin and scene id along
 * the way. Other helpers read flags such as scene id and preview from JSON start-parameter
 * strings, and pick the render mode from config and start params. Some follow a Weex instance to
 * its Render, Page and App, or use start params to find a weakly held TRWidgetInstance. The last
 * helper turns a screenshot pixel check into a same-pixel rate on the monitor data.
 */
package widget;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.TRWidgetInstance;
import com.alibaba.triver.cannal_engine.manager.TRWidgetInstanceManager;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.taobao.android.weex_framework.ui.IRenderComponent;
import com.taobao.android.weex_framework.util.MUSConfigUtil;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.bridge.WXParams;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.camera2.CameraDevice2;
import app.widget.WidgetConfig;
import app.galrovan.GalroVanUtils;
import weexrender.WeexInstanceRegistry;

public class WidgetUtils {
    /**
     * A null component gives an empty map; otherwise the component's own result is returned as is,
     * so callers still null-check it.
     */
    public static Map<String, String> checkWhiteScreen(IRenderComponent iRenderComponent, int viewId) {
        Map<String, String> resultMap = new HashMap<>();
        if (iRenderComponent != null) {
            resultMap = iRenderComponent.checkPlatformViewWhiteScreen(viewId);
        }
        return resultMap;
    }

    /**
     * Returns an empty map when the bridge has no init params; osName is filled from the same
     * platform value as platform.
     */
    public static HashMap<String,String> assembleEnvConfig(){
        HashMap<String,String>  envPack = new HashMap<String, String>();
        if(envPack.size() == 0) {
            WXParams params = WXBridgeManager.getInstance().getInitParams();
            if (params != null) {
                envPack.put("platform", params.getPlatform());
                envPack.put("weexVersion", params.getWeexVersion());
                envPack.put("appName", params.getAppName());
                envPack.put("appVersion", params.getAppVersion());
                envPack.put("osName", params.getPlatform());
                envPack.put("osVersion", params.getOsVersion());
                envPack.put("deviceModel", params.getDeviceModel());
                envPack.put("deviceWidth", params.getDeviceWidth());
                envPack.put("deviceHeight", params.getDeviceHeight());
            }
        }
        return envPack;
    }

    /**
     * Null start params give null; otherwise hitAggregatedWidgetInfo becomes "true" or "false" by
     * whether widget info is non-empty, and it travels with the render mode as the extra bundle.
     */
    public static Bundle buildRenderParams(WidgetStartParams startParams){
        if(startParams == null) return null;
        Bundle extraDataBundle = new Bundle();
        extraDataBundle.putString("hitAggregatedWidgetInfo", String.valueOf(!TextUtils.isEmpty(startParams.getWidgetInfo())));
        extraDataBundle.putString("widgetRenderMode", startParams.getRenderMode());
        return buildRenderParams(startParams.getWidgetId(),startParams.getRelationUrl(),startParams.getSpmUrl(),startParams.getSceneParams(),startParams.getInitData(),startParams.getExtraData(),startParams.getLazyInit(),extraDataBundle);
    }

    /**
     * The extra bundle is copied first, so any key written below overrides a same-named extra
     * entry. Empty optional strings are left out entirely. lazyInit must be non-null because
     * putBoolean takes a primitive.
     */
    public static Bundle buildRenderParams(String widgetId,
                                           String relationUrl,
                                           String spmUrl,
                                           String sceneParams,
                                           String initData,
                                           String widgetExtraData,
                                           Boolean lazyInit,
                                           Bundle extraBundle) {
        Bundle bundle = new Bundle();
        if (extraBundle != null) {
            bundle.putAll(extraBundle);
        }
        if (!TextUtils.isEmpty(widgetExtraData)) {
            bundle.putString("widgetExtraData", widgetExtraData);
        }
        if (!TextUtils.isEmpty(relationUrl)) {
            bundle.putString("widgetRelationUrl", relationUrl);
            // relationId is the "_talrenor_appid" query value of the relation URL, and it is stored
            // even when that parameter is absent.
            String relationId = Uri.parse(relationUrl).getQueryParameter("_talrenor_appid");
            bundle.putString("relationId", relationId);
        }
        // Without the new format, an empty spmUrl falls back to "MiniApp_" plus widgetId, e.g.
        // widgetId "w1" gives "MiniApp_w1".
        if(WidgetConfig.enableDefineNewSpmOri()){
            String spmOri = buildWidgetSpmOri(spmUrl,widgetId,sceneParams);
            bundle.putString("spm_ori", spmOri);
        }
        else {
            bundle.putString("spm_ori", TextUtils.isEmpty(spmUrl) ? "MiniApp_" + widgetId : spmUrl);
        }
        // Unlike spm_ori, this key always uses the raw spmUrl or the MiniApp_ fallback, whatever
        // the config says.
        bundle.putString("widget_spm_url", TextUtils.isEmpty(spmUrl) ? "MiniApp_" + widgetId : spmUrl);
        if(!TextUtils.isEmpty(sceneParams)) {
            bundle.putString("widgetSceneParams", sceneParams);
        }
        if(!TextUtils.isEmpty(initData)) {
            bundle.putString("widgetInitData", initData);
        }
        bundle.putBoolean("widgetLazyInit", lazyInit);
        return bundle;
    }

    /**
     * Example: spmUrl "a1.b2.c3", widgetId "w1", sceneParams {"sceneId":8} give
     * "a1.b2.miniapp_w1_scene8.0". Missing segments stay "0": an empty spmUrl with no sceneId
     * gives "0.0.miniapp_w1_scene-1.0", and "." splits to an empty array, so both parts stay "0".
     */
    public static String buildWidgetSpmOri(String spmUrl,String widgetId,String sceneParams){
        String spmSuffix = "miniapp_" + widgetId + "_scene" + getSceneId(sceneParams);
        String spmb = "0";
        String spma = "0";
        if(!TextUtils.isEmpty(spmUrl)){
            String[] spmList = spmUrl.split("\\.");
            if(spmList.length > 1){
                spmb= spmList[1];
            }
            if(spmList.length > 0){
                spma= spmList[0];
            }
        }
        int spmc = 0;
        return spma + "." + spmb + "." + spmSuffix + "." + spmc;
    }

    /**
     * Same as the four-argument form with isDebug false.
     */
    public static String generateWidgetUrl(String widgetUrl, String appId, String nebulaVer) {
        return generateWidgetUrl(widgetUrl, appId, nebulaVer, false);
    }

    /**
     * A non-empty widgetUrl is returned unchanged. Otherwise the fixed canal base URL is built
     * with appId as _talrenor_appid, nbsv is appended only for a non-empty nebulaVer, and the
     * debug flags are added when isDebug is true. Without an appId the result is "". isDebug must
     * be non-null.
     */
    public static String generateWidgetUrl(String widgetUrl, String appId, String nebulaVer, Boolean isDebug) {
        if (TextUtils.isEmpty(widgetUrl)) {
            if(!TextUtils.isEmpty(appId)){
                widgetUrl = "https://m.duanqu.com?isCanal=true&_talrenor_appid=" + appId;
                if(!TextUtils.isEmpty(nebulaVer)){
                    widgetUrl = widgetUrl + "&nbsv="+nebulaVer;
                }
                if (isDebug) {
                    widgetUrl = widgetUrl + "&nbsource=debug&nbsn=DEBUG";
                }
            } else {
                widgetUrl = "";
            }
        }
        return widgetUrl;
    }

    /**
     * Returns -1 for empty or unparsable input, a missing sceneId, or a sceneId that cannot be
     * read as an integer; those errors are caught and logged.
     */
    public static int getSceneId(String sceneParams) {
        if (!TextUtils.isEmpty(sceneParams)) {
            try {
                JSONObject jsonObject = JSON.parseObject(sceneParams);
                if (jsonObject.containsKey("sceneId")) {
                    return jsonObject.getInteger("sceneId");
                }
            } catch (Throwable e) {
                RVLogger.e("TRWidget",e);
            }
        }
        return -1;
    }

    /**
     * Resolution goes instance, then its registered Render, then the Page, then the App, and
     * returns null as soon as any link is missing.
     */
    public static App getAppByWXInstance(WXSDKInstance mWXSDKInstance) {
        if (mWXSDKInstance != null) {
            Render render = WeexInstanceRegistry.getRenderFromWeexInstance(mWXSDKInstance);
            if (null == render) {
                return null;
            }
            Page page = (Page)render.getPage();
            if(page != null){
                return page.getApp();
            }
        }
        return null;
    }

    /**
     * Follows the same registry lookup as getAppByWXInstance, then hands the render's page to
     * GalroVanUtils.
     */
    public static com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData getGalroVanData(WXSDKInstance weexInstance) {
        if (weexInstance != null) {
            Render render = WeexInstanceRegistry.getRenderFromWeexInstance(weexInstance);
            if (null == render) {
                return null;
            }
            return GalroVanUtils.getSubMonitorData((Page)render.getPage());
        }
        return null;
    }

    /**
     * Precedence, last wins: the default is surface; global or per-appId texture config switches
     * to texture; a scene that forces surface switches back; a non-empty widgetRenderMode in start
     * params overrides all of these.
     */
    public static String getRenderMode(@NonNull App app) {
        BaseBundle appStartParams = app.getStartParams();
        String renderMode = "surface";
        if (WidgetConfig.enableDefaultTextureMode() || WidgetConfig.enableTextureModeById(app.getAppId())) {
            renderMode = "texture";
        }
        String sceneId = CameraDevice2.getSceneId(app);
        if (WidgetConfig.forceSurfaceModeByScene(sceneId)) {
            renderMode = "surface";
        }
        if (appStartParams != null && !TextUtils.isEmpty(appStartParams.getString("widgetRenderMode")))
            renderMode = appStartParams.getString("widgetRenderMode");
        return renderMode;
    }

    /**
     * Empty inputs and parse failures give "", but a key that is absent from valid JSON gives
     * null.
     */
    public static String getStringValueFromJSONString(String jsonString, String key) {
        String value = "";
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(jsonString);
            value = jsonObject != null ? jsonObject.getString(key) : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Instances are grouped by widgetGroupId and held weakly under widgetInstanceId, so this is
     * null when the entry is missing or its instance has already been collected.
     */
    public static TRWidgetInstance getWidgetInstance(App app) {
        if (app == null || app.getStartParams() == null) {
            return null;
        }
        BaseBundle appStartParams = app.getStartParams();
        String groupId = appStartParams.getString("widgetGroupId");
        String widgetInstanceId = appStartParams.getString("widgetInstanceId");
        Map<String, WeakReference<TRWidgetInstance>> widgetMap = TRWidgetInstanceManager.getInstance().getInstanceMapByGroupId(groupId);
        Reference reference = widgetMap.get(widgetInstanceId);
        if (reference == null) {
            return null;
        }
        return (TRWidgetInstance)reference.get();
    }

    /**
     * A true isPreview wins at once; a false one falls through to the scene check. Otherwise, when
     * there is a sceneId, the result is whether it is in the widgetSceneList config, or in the
     * built-in list when that config is absent. For example, {"sceneId":8} with no config gives
     * true. Parse or unboxing errors give false.
     */
    public  static boolean isDisplay(String appStartParams){
        try {
            if (!TextUtils.isEmpty(appStartParams)) {
                JSONObject jsonObject = JSON.parseObject(appStartParams);
                if(jsonObject != null && jsonObject.containsKey("isPreview") && jsonObject.getBoolean("isPreview")) return true;
                if (jsonObject != null && jsonObject.containsKey("sceneId")) {
                    int sceneId = jsonObject.getInteger("sceneId");
                    JSONArray sceneMonitorList = RVProxy.get(RVConfigService.class).getConfigJSONArray("widgetSceneList");
                    if(sceneMonitorList == null){
                        sceneMonitorList = JSON.parseArray("[0, 8, 20, 21, 22, 23, 30, 31, 34, 36]");
                    }
                    return sceneMonitorList.contains(sceneId);
                }
            }
        }catch (Throwable e){
          e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the string "1" counts here, so {"isPreview":true} reads as "true" and gives false,
     * unlike isDisplay, which accepts a boolean.
     */
    public static Boolean isPreview(String appStartParams){
        String isPreview = getStringValueFromJSONString(appStartParams, "isPreview");
        return  TextUtils.equals(isPreview, "1");
    }

    public static void reportUnicornPixelCount(IRenderComponent iRenderComponent, LaunchMonitorData galroVanData){
        if (iRenderComponent != null && galroVanData != null) {
            try {
                // Parse errors and missing numeric keys (null Double unboxing) are caught and
                // logged, and then nothing is reported.
                String checkResult = iRenderComponent.getScreenshotPixelCheckInfo();
                if(!TextUtils.isEmpty(checkResult)){
                    JSONObject reportJson = JSON.parseObject(checkResult);
                    double sameRate = reportJson.getDouble("account_for");
                    // With the platform-view check off, the raw account_for value is reported.
                    if (MUSConfigUtil.isOpenCheckPlatformViewWhiteScreen()) {
                        JSONArray rectListJson = reportJson.getJSONArray("platform_view_rects");
                        double frameSize = reportJson.getDouble("frame_size");
                        double platformSize = 0;
                        double platformSameRate = 0;
                        // Example: account_for 50, frame_size 1000, one white platform view of
                        // area 200 give platformSameRate 0.2 and platformSize 200, so sameRate =
                        // 50*800/1000 + 0.2*100 = 60. A non-positive frame size forces 0, which is
                        // not reported.
                        if (frameSize > 0) {
                            if (rectListJson != null) {
                                for (int i = 0; i < rectListJson.size(); i++) {
                                    JSONObject rectJson = rectListJson.getJSONObject(i);
                                    Map<String, String> resultMap = WidgetUtils.checkWhiteScreen(iRenderComponent, rectJson.getInteger("view_id"));
                                    boolean isWhiteScreen = false;
                                    if (null != resultMap) {
                                        isWhiteScreen = Boolean.parseBoolean(resultMap.get("isWhiteScreen"));
                                    }
                                    // Every platform view's area is taken out of the scaled base
                                    // rate, but only views found white add their frame fraction
                                    // back.
                                    double platformViewRate = 0;
                                    double thisSize = rectJson.getDouble("area");
                                    if (isWhiteScreen) {
                                        platformViewRate = thisSize / frameSize;
                                    }
                                    platformSameRate += platformViewRate;
                                    platformSize += thisSize;
                                }
                            }
                            // Scale the rate to the area outside platform views and add the white platform views' share
                            sameRate = sameRate * (frameSize - platformSize) / frameSize + platformSameRate * 100;
                        } else {
                            sameRate = 0;
                        }
                    }
                    // Only positive rates are reported, truncated to a whole number, e.g. 59.9
                    // becomes "59".
                    if (sameRate > 0)
                        galroVanData.addExtra("widgetFirstScreenSamePixelCount", String.valueOf(Double.valueOf(sameRate).longValue()));
                }
            }catch (Throwable e){
                RVLogger.e("TRWidget", e);
            }
        }
    }

}
