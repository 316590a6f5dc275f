/*
 * Exposes four bridge actions. Each checks the request for a non-empty "site" string, then
 * initialises the member SDK with the application context taken from the environment service. A
 * response goes back through the BridgeCallback only on failure: 1108 when site is missing or
 * empty, and 1199 when the check or the init throws. The static setUccDataProvider registers a
 * data provider on the SDK's UccService; none of the actions calls it, so it runs only where other
 * code invokes it.
 */
package com.alibaba.garbero.alibaba.api.ucc;

import android.text.TextUtils;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.core.callback.InitResultCallback;
import com.ali.user.open.ucc.UccDataProvider;
import com.ali.user.open.ucc.UccService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;

/**
 * Has no fields; each action works only from its arguments and static SDK and proxy calls.
 */
public class UccBridgeExtension implements BridgeExtension {

    /**
     * Runs on the urgent executor. Nothing is sent to the callback on success, so the caller sees
     * a response only from the two error paths below.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void uccBind(@BindingApiContext ApiContext context,
                        @BindingRequest final JSONObject params,
                        @BindingCallback final BridgeCallback callback) {
        try {
            // The cast runs before isEmpty, so a non-string site such as 5 throws
            // ClassCastException and ends in the catch with 1199, not 1108. Null params, or a site
            // of "", gives 1108.
            if (params == null || TextUtils.isEmpty((String) params.get("site"))) {
                sendError(callback, 1108, "site\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            String site = (String) params.get("site");
		// Every action repeats this init with the fixed "taobao" argument and an
		// InitResultCallback that overrides nothing, so the init outcome is not passed on to the
		// bridge caller.
		AliMemberSDK.init(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "taobao",new InitResultCallback(){});
        } catch (Exception e) {
            // Any Exception from the cast, the environment lookup or the init is reported as 1199;
            // Errors are not caught here.
            sendError(callback, 1199, "\u7cfb\u7edf\u5f02\u5e38");
        }

    }


    /**
     * Same validation, SDK init and error codes as uccBind, and likewise silent on success.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void uccFetchUrl(@BindingApiContext ApiContext context,
                            @BindingRequest final JSONObject params,
                            @BindingCallback final BridgeCallback callback) {
        try {
            if (params == null || TextUtils.isEmpty((String) params.get("site"))) {
                sendError(callback, 1108, "site\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            String site = (String) params.get("site");

		AliMemberSDK.init(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "taobao",new InitResultCallback(){});

        } catch (Exception e) {
            sendError(callback, 1199, "\u7cfb\u7edf\u5f02\u5e38");
        }
    }

    /**
     * Same flow as uccBind, except that site is only checked and not read into a local.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void uccTrustLogin(@BindingApiContext ApiContext context,
                              @BindingRequest final JSONObject params,
                              @BindingCallback final BridgeCallback callback) {
        try {
            if (params == null || TextUtils.isEmpty((String) params.get("site"))) {
                sendError(callback, 1108, "site\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

		AliMemberSDK.init(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "taobao",new InitResultCallback(){});

        } catch (Exception e) {
            sendError(callback, 1199, "\u7cfb\u7edf\u5f02\u5e38");
        }
    }

    /**
     * Same flow as uccTrustLogin: site is checked, then the SDK is initialised, with no success
     * response.
     */
    @ActionFilter
    @ThreadType(ExecutorType.URGENT)
    public void uccUnbind(@BindingApiContext ApiContext context,
                          @BindingRequest final JSONObject params,
                          @BindingCallback final BridgeCallback callback) {
        try {
            if (params == null || TextUtils.isEmpty((String) params.get("site"))) {
                sendError(callback, 1108, "site\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

		AliMemberSDK.init(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), "taobao",new InitResultCallback(){});

        } catch (Exception e) {
            sendError(callback, 1199, "\u7cfb\u7edf\u5f02\u5e38");
        }
    }

    /**
     * Static, so it needs no instance. Each call fetches the UccService from AliMemberSDK and
     * passes it a new anonymous provider.
     */
    public static void setUccDataProvider(){
        UccService service = AliMemberSDK.getService(UccService.class);
        service.setUccDataProvider(new UccDataProvider() {

            // Returns false on every call, so this provider never reports the switch as forbidden.
            @Override
            public boolean forbiddenUccSwitch() {
                return false;
            }

            // This getter and every one after it return null, so the provider supplies no value
            // for any of the fields it is asked about.
            @Override
            public String getAppKey() {
                return null;
            }

            @Override
            public String getUtdid() {
                return null;
            }

            @Override
            public String getNick() {
                return null;
            }

            @Override
            public String getEmail() {
                return null;
            }

            @Override
            public String getSessionId() {
                return null;
            }
            
            @Override
            public String getAppVersion() {
                return null;
            }

            @Override
            public String getAreaCode() {
                return null;
            }

            @Override
            public String getLang() {
                return null;
            }

            @Override
            public String getImei() {
                return null;
            }

            @Override
            public String getVia() {
                return null;
            }

            @Override
            public String getLon() {
                return null;
            }

            @Override
            public String getLat() {
                return null;
            }

            @Override
            public String getOnlyKey() {
                return null;
            }
        });
    }

    /**
     * Wraps the code and message in BridgeResponse.Error. A null callback is skipped silently, so
     * the actions can call this without their own null check.
     */
    public final void sendError(BridgeCallback callback, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.sendBridgeResponse(new BridgeResponse.Error(errorCode, errorMessage));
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
