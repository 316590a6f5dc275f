/*
 * Builds the cached answer for the "getSystemInfo" JS API. getJsapiCacheData collects start
 * parameters, bar heights, render view height, battery level and environment values into a
 * DeviceInfo state. It then has DeviceInfo turn that state into JSON using the active page's
 * Activity, and passes the result to processLandScape. Battery level is static shared state: the
 * first getBatteryPercentage call registers the static receiver and reads the current battery
 * broadcast, and later calls return the value that the receiver keeps updating. Any other API name
 * yields null.
 */
package com.alibaba.garbero.kit.alibaba.deviceCache;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.taobao.kepler.utils.ViewUtils;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.v8worker.JSApiCachePoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.api.GarberoSystemInfoBridgeExtension;

import app.device.DeviceInfo;

/**
 * for SystemInfo cache
 */
public class TRSystemInfoCachePoint implements JSApiCachePoint {
    /**
     * Created on the first getSystemInfo request and reused for later ones.
     */
    public DeviceInfo systemInfoProvider;
    /**
     * Shared by all instances; stays 0 until a battery reading arrives.
     */
    public static int batteryPercentage = 0;
    /**
     * Registration is attempted only while this is false; nothing here resets it.
     */
    public static boolean batteryReceiverRegistered = false;
    public final static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // The level is scaled to a percentage with integer division, so level 37 with
                // scale 50 gives 37*100/50 = 74, and fractions are dropped.
                int percent = current*100/total;
                batteryPercentage = percent;
                RVLogger.d("SystemInfoCache", "ACTION_BATTERY_CHANGED..." + percent);
            }
        }
    };

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Returns true only when the start params carry enableTabBar exactly "YES" and the app reports
     * its first page; a null app or null params give false.
     */
    public final boolean isTabBarEnabled(App app) {
        if (app == null) {
            return false;
        }
        Bundle startParams = app.getStartParams();
        if (startParams == null) {
            return false;
        }
        String enableTabBar = startParams.getString("enableTabBar");
        return TextUtils.equals(enableTabBar, "YES") && app.isFirstPage();
    }

    /**
     * After the first call this returns the cached static value without touching the system again.
     */
    public final int getBatteryPercentage() {
        if (batteryReceiverRegistered) {
            return batteryPercentage;
        }
        try {
            Context ctx = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // The returned intent holds the current battery state, so the percentage is filled at
            // once rather than waiting for the next change broadcast. The flag is set before that
            // intent is read, so if reading it throws, the exception is logged and later calls
            // still rely on the registered receiver.
            Intent bat = ctx.registerReceiver(batteryReceiver, filter);
            batteryReceiverRegistered = true;
            if (Intent.ACTION_BATTERY_CHANGED.equals(bat.getAction())) {
                int current = bat.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int total = bat.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int percent = current*100/total;
                batteryPercentage = percent;
            }
        } catch (Exception e) {
            RVLogger.e("getCurrentBatteryPercentage...e=" + e);
        }

        return batteryPercentage;
    }

    @Override
    public JSONObject getJsapiCacheData(String appId, String api, App app) {
        JSONObject data = null;
        // Only "getSystemInfo" is served from this cache point; every other name returns null.
        if (!TextUtils.isEmpty(api) && TextUtils.equals(api, "getSystemInfo")) {
            if (systemInfoProvider == null) {
                systemInfoProvider = new DeviceInfo();
            }
            DeviceInfo.DeviceInfoState state = DeviceInfo.DeviceInfoState.create();
            Bundle startParams;
            // The active page's start params take precedence, and the app-level params are the
            // fallback.
            if (app.getActivePage() != null && app.getActivePage().getStartParams() != null) {
                startParams = app.getActivePage().getStartParams();
            } else {
                startParams = app.getStartParams();
            }
            // getInt gives 0 when the key is absent.
            state.navigateStatus = startParams.getInt("nxNavigationBarStatus");
            state.enableTabBar = isTabBarEnabled(app);
            state.fullScreen = startParams.getBoolean("fullscreen", false);
            state.currentBattery = getBatteryPercentage();
            state.transparentTitle = ViewUtils.isTransparentTitle(startParams, startParams.getString("transparentTitle"));
            if (app.getAppContext() != null && app.getAppContext().getViewSpecProvider() != null) {
                ViewSpecProvider viewSpecProvider = app.getAppContext().getViewSpecProvider();
                int titleBarHeight = viewSpecProvider.getTitleBarRawHeight();
                // MeasureSpec.getSize strips the mode bits from the spec and leaves only the pixel
                // size.
                int tabBarHeight = View.MeasureSpec.getSize(viewSpecProvider.getTabBarHeightSpec());
                state.titleBarHeight = titleBarHeight;
                state.tabBarHeight = tabBarHeight;
            }
            Page apage = app.getActivePage();
            if (apage != null && apage.getRender() != null && apage.getRender().getView() != null) {
                state.webViewHeight = apage.getRender().getView().getHeight();
            }
            if(RVProxy.get(RVEnvironmentService.class) != null) {
                state.versionName = RVProxy.get(RVEnvironmentService.class).getProductVersion();
            }
            if (RVProxy.get(RVCommonAbilityProxy.class) != null) {
                RVCommonAbilityProxy pxy=RVProxy.get(RVCommonAbilityProxy.class);
                state.appAlias=pxy.getAppAlias();
                state.performance=pxy.getDevicePerformance();
                state.language=pxy.getLocalLanguage();
                state.fontSizeSetting=pxy.getFontSizeSetting();
            }
            state.appId = app.getAppId();
            // Without an active page Activity, data stays null, and that null is what
            // processLandScape receives and what is returned.
            if (app.getActivePage()!=null&&app.getActivePage().getPageContext().getActivity()!=null) {
                Activity act=app.getActivePage().getPageContext().getActivity();
                data = systemInfoProvider.getSystemInfo(act, state);
            }
            if(apage != null) {
                GarberoSystemInfoBridgeExtension.processLandScape(data, app, apage.getRender());
            }
            RVLogger.e("SystemInfoCache", "getJsapiCacheData");
        }

        return data;
    }
}
