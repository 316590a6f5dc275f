/*
 * Exposes four bridge actions that report app, device, system-setting and window data to the
 * caller as JSON through the BridgeCallback. Each action builds a fresh JSONObject from the
 * ApiContext, and getWindowInfo also uses the bound App. The result goes out with
 * sendJSONResponse; on any exception the action sends BridgeResponse.Error with code 11 and
 * message "Exception" instead. The two static helpers feed getAppBaseInfo and fall back to fixed
 * values when a lookup fails. No state is kept between calls, so the actions can be invoked in any
 * order.
 */
package com.alibaba.garbero.basic.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.fastjson.JSONObject;

import app.widget.TROrangeController;

import app.utils.GarberoAppUtils;

import com.taobao.kepler.utils.DisplayUtils;

public class DeviceInfoExtension implements BridgeExtension {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

    /**
     * Reads versionName of the host package from PackageManager; if the lookup throws
     * NameNotFoundException, the empty string is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the alias from RVCommonAbilityProxy, or "UNKNOWN" when no proxy is registered or the
     * lookup throws; whatever the proxy returns, null included, is passed through unchanged.
     */
    public static String getAppName(Context context) {
        String appName = "UNKNOWN";

        try {
            RVCommonAbilityProxy commonAbility = RVProxy.get(RVCommonAbilityProxy.class);
            if (commonAbility != null) {
                appName = commonAbility.getAppAlias();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * appId comes straight from the ApiContext, version and appName from the helpers above, and
     * theme is always the literal "light".
     */
    @ActionFilter
    public void getAppBaseInfo(@BindingCallback BridgeCallback callback, @BindingApiContext ApiContext apiContext) {
        try {
            JSONObject result = new JSONObject();
            result.put("appId", apiContext.getAppId());
            result.put("version", getVersionName(apiContext.getAppContext()));
            result.put("theme", "light");
            result.put("appName", getAppName(apiContext.getAppContext()));

            callback.sendJSONResponse(result);
        } catch (Exception e) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

    /**
     * Build.CPU_ABI is sent under both abi and deviceAbi, so callers reading either key get the
     * same value; system carries the OS release string and platform is fixed.
     */
    @ActionFilter
    public void getDeviceInfo(@BindingCallback BridgeCallback callback, @BindingApiContext ApiContext apiContext) {
        try {
            JSONObject result = new JSONObject();
            String abi = Build.CPU_ABI;
            result.put("abi", abi);
            result.put("deviceAbi", abi);
            result.put("benchmarkLevel", GarberoAppUtils.getDeviceLevel());
            result.put("brand", Build.BRAND);
            result.put("model", Build.MODEL);
            result.put("system", Build.VERSION.RELEASE);
            result.put("platform", "Android");
            callback.sendJSONResponse(result);
        } catch (Exception e) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

    /**
     * Orientation is decided per appId by TROrangeController.enableLandScape, not read from the
     * device's current rotation: true gives "landscape", false "portrait".
     */
    @ActionFilter
    public void getSystemSetting(@BindingCallback BridgeCallback callback, @BindingApiContext ApiContext apiContext) {
        try {
            JSONObject result = new JSONObject();
            if (TROrangeController.enableLandScape(apiContext.getAppId())){
                result.put("deviceOrientation", "landscape");
            } else {
                result.put("deviceOrientation", "portrait");
            }
            callback.sendJSONResponse(result);
        } catch (Exception e) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

    /**
     * Screen size is taken from the activity's decor view, window bounds from the render view's
     * size and on-screen position, all converted with DisplayUtils.px2dipFellowWX; pixelRatio is
     * the raw display density.
     */
    @ActionFilter
    public void getWindowInfo(@BindingCallback BridgeCallback callback, @BindingApiContext ApiContext apiContext,
                              @BindingNode(App.class) App app) {
        try {
            JSONObject result = new JSONObject();

            Context context = apiContext.getActivity();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            double screenWidth = DisplayUtils.px2dipFellowWX(context, apiContext.getActivity().getWindow().getDecorView().getWidth());
            double screenHeight = DisplayUtils.px2dipFellowWX(context, apiContext.getActivity().getWindow().getDecorView().getHeight());

            // Every window edge stays 0 when the ApiContext has no render.
            double windowLeft = 0;
            double windowTop = 0;
            double windowWidth = 0;
            double windowHeight = 0;
            double windowBottom = 0;
            double windowRight = 0;

            Render render = apiContext.getRender();
            if (render != null) {
                windowWidth = DisplayUtils.px2dipFellowWX(context, render.getView().getWidth());
                windowHeight = DisplayUtils.px2dipFellowWX(context, render.getView().getHeight());
                int[] location = new int[2];
                // location receives x at index 0 and y at index 1 in pixels, which are converted
                // before use.
                render.getView().getLocationOnScreen(location);
                windowTop = DisplayUtils.px2dipFellowWX(context, location[1]);
                windowLeft = DisplayUtils.px2dipFellowWX(context, location[0]);
                windowBottom = windowTop + windowHeight;
                windowRight = windowLeft + windowWidth;
            }

            // Safe top starts at the window top and moves down only when the start parameter
            // transparentTitle is "always", compared case-insensitively: by the navigation bar
            // height, plus the status bar height when the app is full screen. Example: windowTop 0
            // with converted bars of 44 and 24 in full screen gives safeTop 68.
            double safeTop = windowTop;

            String transparentTitle = BundleUtils.getString(app.getStartParams(), "transparentTitle");
            if ("always".equalsIgnoreCase(transparentTitle)) {
                safeTop = safeTop + DisplayUtils.px2dipFellowWX(context, DisplayUtils.getNavigationBarHeight(context));
                if (GarberoAppUtils.isFullScreen(app)) {
                    safeTop = safeTop + DisplayUtils.px2dipFellowWX(context, DisplayUtils.getStatusBarHeight(context));
                }
            }
            // The other safe edges copy the window bounds, so only top and height can differ from
            // the window.
            double safeLeft = windowLeft;
            double safeRight = windowRight;
            double safeBottom = windowBottom;
            
            result.put("pixelRatio", displayMetrics.density);
            result.put("screenWidth", screenWidth);
            result.put("screenHeight", screenHeight);
            result.put("windowWidth", windowWidth);
            result.put("windowHeight", windowHeight);
            // screenTop reports the render view's top, and statusBarHeight is sent whether or not
            // it was added into safeTop.
            result.put("screenTop", windowTop);
            result.put("statusBarHeight", DisplayUtils.px2dipFellowWX(context, DisplayUtils.getStatusBarHeight(context)));

            JSONObject safeArea = new JSONObject();
            safeArea.put("top", safeTop);
            safeArea.put("left", safeLeft);
            safeArea.put("bottom", safeBottom);
            safeArea.put("right", safeRight);
            // Width and height are derived from the edges; with windowTop 0, windowHeight 600 and
            // safeTop 68, height is 600 - 68 = 532.
            safeArea.put("width", safeRight - safeLeft);
            safeArea.put("height", safeBottom - safeTop);

            result.put("safeArea", safeArea);

            callback.sendJSONResponse(result);
        } catch (Exception e) {
            callback.sendBridgeResponse(new BridgeResponse.Error(11, "Exception"));
        }
    }

}
