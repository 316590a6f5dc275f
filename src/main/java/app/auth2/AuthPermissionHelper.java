/*
 * Works out which JS API permissions a mini app holds. It starts from the permission map returned
 * by the authentication proxy and, under a config and plugin condition, adds the permissions
 * confirmed by an mtop check of a locally stored access token. getTBJsApiInvoke drives this merge
 * and calls getAuthorizedPermissions only when that condition holds. getTBAccountInfo is a
 * separate mtop request for account data that returns either the response's data object or an
 * error object.
 */
package app.auth2;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.jsapi.security.TBAccessToken;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVOrangeConfigUtils;
import com.alibaba.ariver.permission.AppPermissionUtils;
import com.alibaba.ariver.permission.api.extension.OfficialAppPoint;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.permission.openauth.model.request.JsApiInvokeRequestModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.auth.AppAuthUtil;
import app.request.MiniAppRequestHelper;

public class AuthPermissionHelper {

    /**
     * 获取当前新授权+老授权概念的合集
     */
    public static List<String> getAuthorizedPermissions(App app){
        // The app model is reused below both for the site params of the check request and for
        // clearing stored auth when the check fails.
        AppModel appModel = app.getData(AppModel.class);
        List<String> result = new ArrayList<>();
        // 获取老授权的token
        String authAppKey = AppAuthUtil.getAuthAppkey(app);
        // The token is read from the storage namespace named by the auth app key, under a key
        // built from that same app key plus "token"; when nothing is stored, no request is made
        // and an empty list is returned.
        String localToken = RVProxy.get(KVStorageProxy.class).getString(authAppKey,
                AppAuthUtil.buildPermissionKey(app, AppAuthUtil.getAuthAppkey(app) + "token"));
        TBAccessToken accessToken = null;
        if (!TextUtils.isEmpty(localToken)) {
            accessToken = new TBAccessToken(localToken);
        }
        // accessToken is only set from a non-empty stored string, so this check is the sole gate
        // for the network request.
        if (null != accessToken) {
            SendMtopParams params = new SendMtopParams(app.getAppId(), app.getStartParams());
            params.addData("accessToken", accessToken.accessToken);
            params.api = "mtop.taobao.miniapp.auth.check";
            params.v = "1.0";
            params.needLogin = true;

            Map<String, String> headers = new HashMap<>();
            headers.put(MiniAppRequestHelper.KEY_APP_ID, app.getAppId());
            params.setHeaders(headers);

            AppPermissionUtils.addSiteParams(params, appModel, "");

            //获取老授权
            IMtopProxy mtopProxy = RVProxy.get(IMtopProxy.class);
            // If the check fails, the stored user auth is cleared and the list stays empty; on
            // success the body is parsed below.
            SendMtopResponse response = mtopProxy.requestInnerSync(params);

            if (response.success) {
                try {
                    // The body is expected to look like
                    // {"data":{"authStatus":{"a":true,"b":false}}}, which yields ["a"], because
                    // only keys mapped to true are kept.
                    if (response.data != null && response.data.length > 0) {
                        String resnStr = new String(response.data, Charset.forName("UTF-8"));
                        if (!TextUtils.isEmpty(resnStr)) {
                            JSONObject resultObject = JSON.parseObject(resnStr);
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null && !dataObject.isEmpty()) {
                                JSONObject authStatus = dataObject.getJSONObject("authStatus");
                                if (authStatus != null && !authStatus.isEmpty()) {
                                    Set<String> permissions = authStatus.keySet();
                                    for (String permission : permissions) {
                                        // Any parse or unboxing exception, for example a key
                                        // mapped to null, is swallowed by the catch below, so the
                                        // list keeps whatever was added before it.
                                        if (authStatus.getBoolean(permission)) {
                                            result.add(permission);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                //老数据会清除
                AppAuthUtil.clearLocalUserAuth(app,appModel);
            }
        }
        // The returned list is never null: it is empty when no token is stored, when the check
        // fails, or when nothing is granted.
        return result;
    }

    /**
     * Returns the "data" object of a successful response, which is null if the body has no "data".
     * Otherwise it returns an error object with success false and error 2 (no response), 6 (parse
     * exception) or -1 (server failure, with errorCode). A successful response with an empty body
     * returns an error object with no keys.
     */
    public static JSONObject getTBAccountInfo(App app, ApiContext apiContext) {
        final AppModel appModel = app.getData(AppModel.class);
        JSONObject errorResult = new JSONObject();
        SendMtopParams sendMtopParams = new SendMtopParams(apiContext.getAppId(), app.getStartParams());
        sendMtopParams.api = "mtop.taobao.openlink.fusionapp.user.get";
        sendMtopParams.v = "1.0";

        // 设置Header 信息
        Map<String, String> headers = MiniAppRequestHelper.genMtopHead(app, appModel, apiContext);
        // 判断request 是否需要增加isv标识
        sendMtopParams.isAddISVHeader = AppPermissionUtils.isAddISVHeader(app, "", apiContext.getPluginId(), sendMtopParams.api);

        OfficialAppPoint officialAppPoint = ExtensionPoint.as(OfficialAppPoint.class).node(app).create();
        // isOfficial is evaluated first, so for an official plugin needAuth is false and
        // MiniAppRequestHelper.needAuth is not called.
        sendMtopParams.needAuth = !officialAppPoint.isOfficial(apiContext.getPluginId()) && MiniAppRequestHelper.needAuth(app, appModel, apiContext.getPluginId());
        sendMtopParams.ignoreAuth = MiniAppRequestHelper.ignoreAuth(appModel, apiContext.getPluginId(), sendMtopParams.api);

        sendMtopParams.needLogin = true;
        sendMtopParams.setHeaders(headers);
        IMtopProxy mtopProxy = RVProxy.get(IMtopProxy.class);
        SendMtopResponse sendMtopResponse = mtopProxy.requestSync(app, sendMtopParams);
        // A null response is reported as error 2 with the "invalid parameter!" message.
        if (null == sendMtopResponse) {
            errorResult.put("success", false);
            errorResult.put("error", 2);
            errorResult.put("message", "invalid parameter!");
            errorResult.put("errorMessage", "invalid parameter!");
            return errorResult;
        } else if (sendMtopResponse.success) {
            try {
                if (sendMtopResponse.data != null && sendMtopResponse.data.length > 0) {
                    String res = new String(sendMtopResponse.data, Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(res)) {
                        JSONObject resultJsonObj = JSON.parseObject(res);
                        return resultJsonObj.getJSONObject("data");
                    }
                }
            } catch (Exception e) {
                errorResult.put("success", false);
                errorResult.put("error", 6);
                errorResult.put("message", e.getMessage());
                errorResult.put("errorMessage", e.getMessage());
            }
        } else {
            errorResult.put("success", false);
            errorResult.put("error", -1);
            errorResult.put("errorCode", sendMtopResponse.errorCode);
            errorResult.put("message", sendMtopResponse.errorMsg);
            errorResult.put("errorMessage", sendMtopResponse.errorMsg);
        }

        return errorResult;

    }

    /**
     * Since && binds tighter than ||, the condition reads "!settingNeedAuth || (!official &&
     * needAuth)". For example, with the setting on and an official plugin, nothing is merged.
     * Merged permissions are put as true, overwriting any false entry with the same key in the map
     * the proxy returned.
     */
    public static Map<String, Boolean> getTBJsApiInvoke(App app, JsApiInvokeRequestModel params,String pluginId){
        AppModel appModel = app.getData(AppModel.class);
        // 老权限的逻辑
        AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
        Map<String, Boolean> jsApiInvokeResult = authenticationProxy.getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(app),
                params.getAppId(), appModel, app, app.getActivePage());

        if (!RVOrangeConfigUtils.getSettingNeedAuth()
                || !ExtensionPoint.as(OfficialAppPoint.class).node(app).create().isOfficial(pluginId)
                && MiniAppRequestHelper.needAuth(app, appModel, pluginId)){
            List<String> permissions = getAuthorizedPermissions(app);
            if (permissions!=null&&permissions.size()>0){
                for (String permission : permissions){
                    jsApiInvokeResult.put(permission,true);
                }
            }
        }

        return jsApiInvokeResult;

    }
}
