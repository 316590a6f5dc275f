/*
 * Builds system-information JSON for a page or, when there is none, for the application, from
 * Build fields, display metrics and a DeviceInfo.DeviceInfoState. getSystemInfoInnerJSON fills the
 * state from config, the page's start params and views, the environment service and fillPageInfo.
 * For a page it renders the state through DeviceInfo, otherwise through getSystemInfo.
 * getSystemInfoInner serializes the result and, for widget apps, replaces windowWidth with the
 * render view's width. getClientInfo separately returns a small object with OS, device id, client
 * version and model.
 */
package app.sysinfo;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.ut.device.UTDevice;

import app.device.DeviceInfo;
import app.utils.GarberoAppUtils;

public class SystemInfoHelper {

    public static void fillPageInfo(DeviceInfo.DeviceInfoState state) {
        // Without the common ability proxy the state keeps its existing alias, performance,
        // language and font size values.
        RVCommonAbilityProxy rvCommonAbilityProxy = RVProxy.get(RVCommonAbilityProxy.class);
        if (rvCommonAbilityProxy == null) {
            return;
        }

        state.appAlias = rvCommonAbilityProxy.getAppAlias();
        state.performance = rvCommonAbilityProxy.getDevicePerformance();
        state.language = rvCommonAbilityProxy.getLocalLanguage();
        state.fontSizeSetting = rvCommonAbilityProxy.getFontSizeSetting();
    }

    public static JSONObject getClientInfo(Context context) {
        if (context == null) {
            // A null context falls back to the application context from the environment service.
            context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        }
        JSONObject clientInfo = new JSONObject();
        clientInfo.put("os.name", "Android");
        clientInfo.put("os.version", Build.VERSION.RELEASE);
        clientInfo.put("device.id", UTDevice.getUtdid(context));
        clientInfo.put("client.version", RVKernelUtils.getClientVersion());
        clientInfo.put("model", Build.MODEL);
        return clientInfo;
    }

    public static JSONObject getSystemInfo(Context context, DeviceInfo.DeviceInfoState state) {
        JSONObject systemInfo = new JSONObject() ;
        // The result is built in stages: no context gives an empty object, no display metrics
        // stops after the Build fields, and no state stops after the screen fields. An exception
        // returns whatever was put so far.
        if (context == null) {
            return systemInfo;
        }
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            systemInfo.put("apiLevel", Build.VERSION.SDK_INT);
            systemInfo.put("brand", Build.BRAND);
            systemInfo.put("storage", DeviceInfo.getInternalMemorySize(context));
            systemInfo.put("system", Build.VERSION.RELEASE);
            systemInfo.put("platform", "Android");
            systemInfo.put("model", Build.MANUFACTURER + " " + Build.MODEL);
            if (dm == null) {
                return systemInfo;
            }
            float density = dm.density;
            // Sizes are converted from pixels to density-independent units: 1080 px at density 3.0
            // gives a windowWidth of 360, and a 144 px title bar gives 48.
            int windowWidth = Math.round(dm.widthPixels/density) ;
            systemInfo.put("screenHeight", dm.heightPixels);
            systemInfo.put("screenWidth", dm.widthPixels);
            systemInfo.put("pixelRatio", density);
            systemInfo.put("windowWidth", windowWidth);
            if (state == null) {
                return systemInfo;
            }
            systemInfo.put("currentBattery", state.currentBattery + "%");
            systemInfo.put("transparentTitle", state.transparentTitle);
            systemInfo.put("titleBarHeight", Math.round(state.titleBarHeight / density));
            systemInfo.put("app", state.appAlias);
            systemInfo.put("performance", state.performance);
            systemInfo.put("language", state.language);
            systemInfo.put("version", state.versionName);
            // A font size setting of 0 is reported as 16.
            systemInfo.put("fontSizeSetting", state.fontSizeSetting == 0 ? 16 : state.fontSizeSetting);
        } catch (Exception e) {
            // pass
        }

        return systemInfo;
    }

    /**
     * 获取最原始的getSystemInfo，不经过任何处理
     * @return 原始的统统信息json字符串
     */
    public static String getSystemInfoInner(Page page) {
        JSONObject systemInfo = getSystemInfoInnerJSON(page);
        //widget适配
        if (page != null && GarberoAppUtils.isWidget(page.getApp())) {
            processWidgetWindowWidth(page.getRender(), systemInfo);
        }
        return systemInfo.toJSONString();
    }

    /**
     * 获取最原始的getSystemInfo，不经过任何处理
     * @return 原始的系统信息JSONObject
     */
    public static JSONObject getSystemInfoInnerJSON(Page page) {
        // Any exception while gathering the state yields an empty JSON object instead of
        // propagating.
        try {
            DeviceInfo deviceInfo = new DeviceInfo();

            DeviceInfo.DeviceInfoState deviceInfoState = DeviceInfo.DeviceInfoState.create();

            // 配置参数ta_getDefaultHeight为YES时，读取启动参数中的tabBar与全屏设置
            RVConfigService configService = RVProxy.get(RVConfigService.class);
            // The config default is YES, so start params are read unless the setting says
            // otherwise. Without a config service res is null and they are skipped.
            String res = configService != null ? configService.getConfig("ta_getDefaultHeight", "YES") : null;
            if (TextUtils.equals(res, "YES") && page != null) {
                BaseBundle bundle = page.getStartParams();
                String enableTabBar = bundle.getString("enableTabBar");
                String fragmentType = bundle.getString("fragmentType");

                // Either a YES enableTabBar flag or a subtab fragment type marks the tab bar as
                // enabled.
                if (TextUtils.equals(enableTabBar, "YES") || TextUtils.equals(fragmentType, "subtab")) {
                    deviceInfoState.enableTabBar = true;
                }
                deviceInfoState.fullScreen = bundle.getBoolean("fullscreen", false);
            }
            if (page != null) {
                if(page.getApp() != null) {
                    deviceInfoState.appId = page.getApp().getAppId();
                }
                deviceInfoState.titleBarHeight = page.getApp().getAppContext().getViewSpecProvider().getTitleBarRawHeight();
                deviceInfoState.tabBarHeight = View.MeasureSpec.getSize(page.getApp().getAppContext().getViewSpecProvider().getTabBarHeightSpec());
                if (page.getRender() != null && page.getRender().getView() != null) {
                    deviceInfoState.webViewHeight = page.getRender().getView().getHeight();
                }
            }

            RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
            if (environmentService != null) {
                deviceInfoState.versionName = environmentService.getProductVersion();
            }
            fillPageInfo(deviceInfoState);


            //检查配置的transparentTitle是否有效
            if (page != null) {
                String transparentTitle = page.getStartParams().getString("transparentTitle");
                // Only auto, always and custom count as a transparent title; a missing or other
                // value turns it off.
                if (!TextUtils.equals(transparentTitle, "auto") &&
                        !TextUtils.equals(transparentTitle, "always") &&
                        !TextUtils.equals(transparentTitle, "custom")) {
                    deviceInfoState.transparentTitle = false;
                } else {
                    deviceInfoState.transparentTitle = true;
                }
            }
            JSONObject jsonObject;
            if (page != null) {
                // With a page, the DeviceInfo instance renders the state using the page's
                // activity; otherwise this class's getSystemInfo uses the application context.
                jsonObject = deviceInfo.getSystemInfo(page.getPageContext().getActivity(), deviceInfoState);
            } else {
                RVEnvironmentService environmentServiceReal = RVProxy.get(RVEnvironmentService.class);
                jsonObject = getSystemInfo(environmentServiceReal.getApplicationContext(), deviceInfoState);
            }
            return jsonObject;

        } catch (Exception e){
            // never throw
            return new JSONObject();
        }
    }

    /**
     * widget场景中将WebView的windowWidth透出给前端
     * @param render webview
     * @param systemInfoJson systeminfo的json
     */
    public static void processWidgetWindowWidth(Render render, JSONObject systemInfoJson) {
        if (systemInfoJson != null && render != null && render.getView() != null) {
            try {
                float width = render.getView().getWidth();
                //如果取不到宽度就不透出
                if (width > 0) {
                    systemInfoJson.put("windowWidth", Math.round(width / render.getActivity().getResources().getDisplayMetrics().density));
                }
            } catch (Exception e) {
                RVLogger.e(e.getMessage());
            }
        }
    }

}
