/*
 * Exposes a PHA page's host capabilities to the PHA core. Ability calls from the worker are
 * forwarded to the Ariver engine bridge as async native calls on the current page. Web views and
 * workers get the PHA bridge script loaded into them. App info is assembled from Mtop login state.
 * The three fields are set once in the constructor and read by every method, and PhaRender builds
 * one of these when it creates its fragment on a suitable engine.
 */
package miniapp;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.pha_engine.megabridge.TinyAppBridge;
import com.taobao.pha.core.IExternalMethodChannel;
import com.taobao.pha.core.appworker.AppWorker;
import com.taobao.pha.core.ui.view.IWebView;
import com.taobao.tao.remotebusiness.login.c_2;
import com.taobao.tao.remotebusiness.login.f_2;

import app.pha.bridge.PhaBridgeAssetProvider;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopAccountSiteUtils;

public class PhaExternalChannel implements IExternalMethodChannel {
    @NonNull
    public final Context context;
    @NonNull
    public final Page page;
    @NonNull
    public final RVEngine engine;

    public PhaExternalChannel( @NonNull Context context, @NonNull Page page, @NonNull RVEngine engine) {
        this.context = context;
        this.page = page;
        this.engine = engine;
    }

    @Override
    public void callExternalAbility(String name, String abilityName, JSONObject params, final IExternalAbilityCallback callback) {
        // The ability name, not the name argument, becomes the native call name. The page serves
        // as the call's node and, through getRender, as its render. The call is tagged as an async
        // call from the worker.
        final NativeCallContext callContext = new NativeCallContext.Builder().name(abilityName).params(params).node(page).render(page.getRender()).source("fromWorker").callMode("async").build();
        engine.getBridge().sendToNative(callContext, new SendToNativeCallback() {
            @Override
            public void onCallback(JSONObject result, boolean keepCallback) {
                // Any non-null result counts as success. A null result reaches the caller as a
                // failure with the message "data is null".
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail("data is null");
                }
            }
        }, true);
    }

    @Override
    public boolean isNavigateInnerDomainValid(String url) {
        // Returns false for every URL.
        return false;
    }

    @Override
    public void configExternalEnvForRender(IWebView view) {
        // Only views backed by a WVUCWebView are configured; any other view, or null, is left
        // untouched.
        if (view != null && view.getView() instanceof WVUCWebView) {
            WVUCWebView wvWebView = (WVUCWebView) view.getView();
            PhaBridgeAssetProvider assetProvider = new PhaBridgeAssetProvider();
            // The same bridge script is passed both to injectJsEarly and to evaluateJavascript,
            // the latter with no result callback.
            wvWebView.injectJsEarly(assetProvider.getPHABridgeJSContent());
            wvWebView.evaluateJavascript(assetProvider.getPHABridgeJSContent(), null);
            if (context != null) {
                // Exposes a TinyAppBridge bound to this view to page JavaScript under the global
                // name __tiny_app_bridge__.
                wvWebView.addJavascriptInterface(
                        new TinyAppBridge(context, wvWebView),
                        "__tiny_app_bridge__");
            }
        }
    }

    @Override
    public void configExternalEnvForWorker(AppWorker worker) {
        PhaBridgeAssetProvider assetProvider = new PhaBridgeAssetProvider();
        // The worker gets the same PHA bridge script as the web views, evaluated directly.
        worker.evaluateJavaScript(assetProvider.getPHABridgeJSContent());
    }

    @NonNull
    @Override
    public JSONObject getAppInfo() {
        // Keys are added only when their lookup succeeds, so callers may get an empty object but
        // never null.
        JSONObject info = new JSONObject();
        // client_uid comes from the login context of the Mtop instance named INNER.
        Mtop mtopInstance = Mtop.instance("INNER", context);
        if (mtopInstance != null) {
            c_2 loginContext = f_2.getLoginContext(mtopInstance, null);
            if (loginContext != null) {
                info.put("client_uid", loginContext.userId);
            }
        }
        if (page != null && page.getApp() != null) {
            App app = page.getApp();
            info.put("miniapp_id", app.getAppId());
            AppModel appModel = app.getData(AppModel.class);
            if (appModel != null) {
                // 尝试获取小程序所属业务的登录用户id，设置为小程序用户id
                JSONObject extendInfos = appModel.getExtendInfos();
                String bizName = extendInfos.getString("belongBiz");
                // miniapp_uid is looked up only when the app names a belongBiz and
                // MtopAccountSiteUtils reports an instance id for it; otherwise the key is left
                // out.
                if (!TextUtils.isEmpty(bizName)
                        && !TextUtils.isEmpty(MtopAccountSiteUtils.getInstanceId(bizName))) {
                    Mtop appMtop = Mtop.instance(bizName, context);
                    if (appMtop != null) {
                        c_2 appLoginContext = f_2.getLoginContext(appMtop, null);
                        if (appLoginContext != null) {
                            info.put("miniapp_uid", appLoginContext.userId);
                        }
                    }
                }
            }
        }
        return info;
    }
}
