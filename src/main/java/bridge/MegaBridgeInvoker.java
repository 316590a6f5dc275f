/*
 * Routes a bridge call to an ability through AbilityHub and relays the answer to the page
 * asynchronously. callAbilityResult builds an ability environment and a context whose user data
 * holds page, app and apiContext, then starts asyncCall. It immediately returns a MegaInvokeResult
 * with code 1 and an empty object. Results reach the page later, only through the
 * BridgeResponseHelper.
 */
package bridge;

import androidx.annotation.NonNull;

import callback.AbilityCallback;

import com.alibaba.ability.env.AbilityContext;
import com.alibaba.ability.env.AbilityEnv;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.BridgeResponseHelper;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSONObject;

import hub.AbilityHub;

import registry.AbilityRegistry;

import response.AbilityResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MegaBridgeInvoker {
    public static final String KEY_MEGA_ERROR = "key_mega_error";

    public MegaBridgeInvoker() {
        // Registry initialization runs each time an invoker is constructed.
        AbilityRegistry.init();
    }

    public com.alibaba.triver.pha_engine.megabridge.megainvoker.MegaInvokeResult callAbilityResult(String nameSpace, String name, JSONObject params, final BridgeResponseHelper responseHelper, NativeCallContext nativeCallContext, ApiContext apiContext) {
        AbilityEnv env = new AbilityEnv("test", "TinyApp");
        // The activity is held only through a WeakReference, so the environment does not keep it
        // alive.
        if (nativeCallContext.getRender() != null) {
            env.setContextRef(new WeakReference(nativeCallContext.getRender().getActivity()));
        }
        AbilityHub novaApi = new AbilityHub(env);
        Map hashMap = new HashMap();
        // page and app are added only when the render has a page; apiContext is always added, even
        // when null.
        if (!(nativeCallContext.getRender() == null || nativeCallContext.getRender().getPage() == null)) {
            Page page = (Page) nativeCallContext.getRender().getPage();
            hashMap.put("page", page);
            hashMap.put("app", page.getApp());
        }
        hashMap.put("apiContext", apiContext);
        AbilityContext novaLauncherTinyAppBridgeContext = new AbilityContext(env);
        novaLauncherTinyAppBridgeContext.setUserDataMap(hashMap);
        novaApi.asyncCall(nameSpace, name, novaLauncherTinyAppBridgeContext, params, new AbilityCallback() {

            @Override
            public void onCallback(@NonNull AbilityResponse abilityResponse) {
                // Status 0 sends the formatted data as the bridge result and ends the callback.
                if (abilityResponse.getStatusCode() == 0) {
                    BridgeResponseHelper helper = responseHelper;
                    if (helper != null) {
                        helper.sendBridgeResult(new JSONObject(abilityResponse.toFormattedData()));
                        return;
                    }
                    return;
                }
                if (abilityResponse.getStatusCode() == 1) {
                    if (abilityResponse.getType() != "result" || abilityResponse.getData() != null) {
                        BridgeResponseHelper helper = responseHelper;
                        if (helper != null) {
                            helper.sendBridgeResult(new JSONObject(abilityResponse.toFormattedData()));
                        }
                    }
                } else if (abilityResponse.getStatusCode() != 99 && abilityResponse.getStatusCode() > 100) {
                    if (responseHelper != null) {
                        JSONObject errorResult = new JSONObject();
                        errorResult.put("key_mega_error", abilityResponse.toFormattedData());
                        responseHelper.sendBridgeResult(errorResult);
                    }
                }
            }
        });
        // This value never carries the ability's data; it is returned while the call may still be
        // pending.
        return new com.alibaba.triver.pha_engine.megabridge.megainvoker.MegaInvokeResult(1, new JSONObject());
    }
}
