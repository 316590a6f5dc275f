package com.alibaba.garbero.basic.api;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.taobao.desktop.widget.common.WidgetServiceProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge action that asks the host to offer a desktop shortcut for the current mini app.
 */
public class AddToDesktopBridgeExtension implements BridgeExtension {
    @ActionFilter
    public void addToDesktop(@BindingApiContext ApiContext apiContext,
                             @BindingCallback BridgeCallback callback,
                             @BindingParam(name = "miniAppId") String miniAppId,
                             @BindingParam(name = "iconName") String iconName,
                             @BindingParam(name = "iconUrl") String iconUrl,
                             @BindingParam(name = "targetUrl") String targetUrl){
        JSONObject result = new JSONObject();
        if (addToDesktopCall(apiContext.getActivity(), apiContext.getAppId(), iconName, iconUrl, targetUrl, true)) {
            result.put("success", true);
        }else{
            result.put("success", false);
            // This message is sent for every false result. false can only come from the evnelor
            // path when no IRouterProxy is registered, because the feature-switch path always
            // returns true.
            result.put("errorMsg", "router proxy null");
        }

        callback.sendJSONResponse(result);
    }

    /**
     * With the feature switch on, the four values go as one JSON string to the widget service,
     * with no tracking event. Otherwise they become query parameters of a evnelor URI opened
     * through the router.
     */
    public static boolean addToDesktopCall(Activity activity, String miniAppId, String iconName, String iconUrl, String targetUrl, boolean enableEvnelor){
        boolean optSuccess = false;
        if(app.widget.TROrangeController.enableNewAddToDesktop()) {
            JSONObject bundle = new JSONObject();
            bundle.put("miniAppId", miniAppId);
            bundle.put("iconName", iconName);
            bundle.put("iconUrl", iconUrl);
            bundle.put("targetUrl", targetUrl);
            WidgetServiceProtocol.globalNavAddDesktop(activity, bundle.toJSONString());
            return true;
        }else {
            Uri uri = Uri.parse("evnelor://tbShortcutGuide").buildUpon()
                    .appendQueryParameter("miniAppId", miniAppId)
                    .appendQueryParameter("iconName", iconName)
                    .appendQueryParameter("iconUrl", iconUrl)
                    .appendQueryParameter("targetUrl", targetUrl).build();
            IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
            if (routerProxy != null) {
                routerProxy.openURL(activity, null, uri.toString(), null, null);
                optSuccess = true;
                JSONObject args = new JSONObject();
                args.put("miniapp_id", miniAppId);
                args.put("target_miniapp_url", targetUrl);
                Map<String, String> utProperties = new HashMap<>();
                utProperties.put("utparam-cnt", args.toJSONString());
                // The tracking event is sent only after the URL has been handed to the router.
                // enableEvnelor selects only the event name, not the route. For example,
                // addToDesktop passes true, so the event is "TRVAddToDesktop".
                RVProxy.get(IGarberoMonitorProxy.class).customAdvance("2101", "TRVTbApiPage",
                        enableEvnelor ? "TRVAddToDesktop" : "clk_addToDesktop_icon", "", "", utProperties, null);
            }
            return optSuccess;
        }
    }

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
}
