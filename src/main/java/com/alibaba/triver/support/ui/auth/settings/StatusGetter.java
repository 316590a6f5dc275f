/*
 * Builds lists of an app's authorization states and gives each scope a display name.
 * resolveScopeName looks for a scope's name in the app's and its plugins' permission configs, then
 * falls back to the static scopeCodes resource map. getAuthStatus merges device permissions from
 * AuthenticationProxy with the authSetting and subscriptionsSetting parts of
 * PermissionSettingPointImpl into AuthStatusEntity items. The deprecated get and requestAuthCheck
 * methods build StatusItemEntity items from local permissions plus a server check. That check
 * reads a token and per-scope entries from key-value storage under keys made by
 * buildPermissionKey, and it removes the token when the server reports it expired.
 */
package com.alibaba.triver.support.ui.auth.settings;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.jsapi.security.TBAccessToken;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.PermissionSettingPointImpl;
import com.alibaba.triver.kit.api.model.NetworkResponse2;
import app.request.RequestParams;
import com.alibaba.triver.kit.api.model.SubscribeDomainItemModel;
import com.alibaba.triver.kit.api.model.SubscribeResouceItemModel;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import auth.AppAuthUtil;
import app.res.ScopeUtils;
import app.res.StringRes2;
import app.utils.ScopeResources;

public class StatusGetter {

    // scope -> string resource id of its display name
    public static final ConcurrentHashMap<String,Integer> scopeCodes = new ConcurrentHashMap<>();
    static {
        // Several scopes share one resource id, so they get the same display name; for example
        // "getLocation" and "scope.location" both resolve to the location string.
        int locationCode = StringRes2.garbero_location;
        scopeCodes.put("getLocation", locationCode);
        scopeCodes.put("scope.location", locationCode);

        int microphoneCode = StringRes2.garbero_microphone;
        scopeCodes.put("scope.audioRecord", microphoneCode);

        int cameraCode = StringRes2.garbero_camera;
        scopeCodes.put("scope.scan", cameraCode);
        scopeCodes.put("scope.camera", cameraCode);

        int photoCode = StringRes2.garbero_photo;
        scopeCodes.put("scope.album", photoCode);
        scopeCodes.put("scope.saveImage", photoCode);
        // The stop and cancel audio scopes reuse the microphone id, and the video, album-save and
        // share-image scopes reuse the photo id.
        scopeCodes.put("scope.stopAudioRecord", microphoneCode);
        scopeCodes.put("scope.cancelAudioRecord", microphoneCode);
        scopeCodes.put("scope.saveVideoToPhotosAlbum", photoCode);
        scopeCodes.put("scope.shareTokenImageSilent", photoCode);

	    scopeCodes.put("scope.userInfo", StringRes2.garbero_userinfo);
        scopeCodes.put("scope.addressList", StringRes2.garbero_addresslist);
    }

    /**
     * Returns the first non-null name found in this order: the app's native API scope config, then
     * the plugins in the app info, then the dynamic plugin models, then the scopeCodes resource
     * string. A scope found nowhere returns an empty string, never null. For example,
     * "scope.camera" with no config entry gives the camera resource string, and an unmapped
     * "scope.foo" gives "".
     */
    public static String resolveScopeName(String scopeText,AppModel appModel, DynamicPluginInfo info) {
        try {
            String name = null;
            // A config entry that exists but has no "name" leaves name null, so the search goes on
            // to the plugin sources.
            if (appModel != null && appModel.getPermissionModel()
                    != null && appModel.getPermissionModel().getNativeApiScopeConfig() != null && appModel.getPermissionModel().getNativeApiScopeConfig().getJSONObject(scopeText) != null) {
                name = appModel.getPermissionModel().getNativeApiScopeConfig().getJSONObject(scopeText).getString("name");
            }
            // Each plugin's permission JSON is parsed again on every call; the first plugin whose
            // config holds the scope wins and ends the loop.
            if (name == null && appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null) {
                for (PluginModel plugin : appModel.getAppInfoModel().getPlugins()) {
                    if (plugin != null && plugin.getPermission() != null) {
                        PermissionModel scopeInfo = PermissionModel.generateFromJSON(plugin.getPermission());
                        if (scopeInfo != null && scopeInfo.getNativeApiScopeConfig() !=
                                null && scopeInfo.getNativeApiScopeConfig().getJSONObject(scopeText) != null) {
                            name = scopeInfo.getNativeApiScopeConfig().getJSONObject(scopeText).getString("name");
                            break;
                        }
                    }
                }
            }

            // Only reached when neither the app config nor the app info plugins supplied a name,
            // so names from the app itself take priority over dynamically attached plugins.
            if (name == null && info != null && info.getPluginModels() != null) {
                for (PluginModel plugin : info.getPluginModels()) {
                    if (plugin != null && plugin.getPermission() != null) {
                        PermissionModel scopeInfo = PermissionModel.generateFromJSON(plugin.getPermission());
                        if (scopeInfo != null && scopeInfo.getNativeApiScopeConfig() !=
                                null && scopeInfo.getNativeApiScopeConfig().getJSONObject(scopeText) != null) {
                            name = scopeInfo.getNativeApiScopeConfig().getJSONObject(scopeText).getString("name");
                            break;
                        }
                    }
                }
            }

            if(name != null){
                return name;
            } else if(scopeCodes.get(scopeText) == null){
                RVLogger.d("Garbero", "get" + scopeText + "scope info error");
                return "";
            } else{
                return ScopeResources.getString(scopeCodes.get(scopeText));
            }
        } catch (Exception e) {
            if(scopeCodes.get(scopeText) == null){
                RVLogger.d("Garbero", "get" + scopeText + "scope info error");
                return "";
            } else{
                return ScopeResources.getString(scopeCodes.get(scopeText));
            }
        }
    }

    /**
     * get the full permission key
     */
    public static String buildPermissionKey(String appId, String key) {
        // Joins the current user id, the app id and the key, so a user "u1", app "a" and key "x"
        // give "u1_appid_a_key_x". Stored entries are therefore separate for each user and each
        // app.
        return RVProxy.get(RVAccountService.class).getUserId(null) + "_appid_" + appId + "_key_" + key;
    }

    /**
     * Returns device permissions first, then authSetting entries, then subscriptions. If
     * getSetting returns null, the list is empty.
     */
    public static List<AuthStatusEntity> getAuthStatus(final App app) {
        List<AuthStatusEntity> resultList = new ArrayList<>();

        // The app is attached through a weak reference before getSetting is called, so the setting
        // query runs against this app.
        final PermissionSettingPointImpl api = new PermissionSettingPointImpl();
        api.setNode(new WeakReference<>(app));
        JSONObject jsonObject = api.getSetting("", false);
        if (jsonObject != null) {
            JSONObject authSettingJson = jsonObject.getJSONObject("authSetting");
            JSONArray subScribeSettingJson = jsonObject.getJSONArray("subscriptionsSetting");

            // Every key reported by AuthenticationProxy becomes a Device entry; these keys are
            // also used below to drop duplicates from authSetting.
            Map<String, Boolean> permissionMap = RVProxy.get(AuthenticationProxy.class).getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(app), app.getAppId(), app.getData(AppModel.class), app, app.getActivePage());
            for (String key : permissionMap.keySet()) {
                AuthStatusEntity statusItemEntity = new AuthStatusEntity();
                statusItemEntity.setType(AuthStatusEntity.AuthType.Device);
                statusItemEntity.setAuthed(permissionMap.get(key));
                statusItemEntity.setKey(key);
                statusItemEntity.setName(resolveScopeName(key, app.getData(AppModel.class), app.getData(DynamicPluginInfo.class)));
                resultList.add(statusItemEntity);
            }

            if (authSettingJson != null) {
                Set<String> keys = authSettingJson.keySet();
                for (String key : keys) {
                    // A key present both here and in the permission map appears only once, as a
                    // Device entry carrying the proxy's value.
                    if (!permissionMap.containsKey(key)) {
                        AuthStatusEntity userInfoStatusItemEntity = new AuthStatusEntity();
                        userInfoStatusItemEntity.setType(AuthStatusEntity.AuthType.UserInfo);
                        userInfoStatusItemEntity.setAuthed(authSettingJson.getBooleanValue(key));
                        userInfoStatusItemEntity.setKey(key);
                        userInfoStatusItemEntity.setName(resolveScopeName(key, app.getData(AppModel.class), app.getData(DynamicPluginInfo.class)));
                        resultList.add(userInfoStatusItemEntity);
                    }
                }
            }

            if (subScribeSettingJson != null) {
                for (int i = 0, size = subScribeSettingJson.size(); i < size; i++) {
                    String subscribe = subScribeSettingJson.getString(i);
                    // Each array element is read as a string and parsed into a domain model; its
                    // resource items become nested entries of the domain entry.
                    SubscribeDomainItemModel domainItem = JSON.parseObject(subscribe, SubscribeDomainItemModel.class);
                    AuthStatusEntity entity = new AuthStatusEntity();
                    entity.setName(domainItem.getDomainName());
                    entity.setType(AuthStatusEntity.AuthType.Subscribe);
                    entity.setKey(domainItem.getDomainKey());
                    // Only a status equal to "accept", ignoring case, counts as authorized; for
                    // example "ACCEPT" gives true, and any other value or a null status gives
                    // false.
                    entity.setAuthed("accept".equalsIgnoreCase(domainItem.getStatus()));
                    // Only the domain entry gets a title; the nested resource entries carry name,
                    // key, type and state only.
                    entity.setTitle(domainItem.getTipLabel());
                    if (domainItem.getResourceItems() != null) {
                        List<AuthStatusEntity> list = new ArrayList<>();
                        for (SubscribeResouceItemModel subItem : domainItem.getResourceItems()) {
                            AuthStatusEntity subEntity = new AuthStatusEntity();
                            subEntity.setType(AuthStatusEntity.AuthType.Subscribe);
                            subEntity.setName(subItem.getName());
                            subEntity.setAuthed("accept".equalsIgnoreCase(subItem.getStatus()));
                            subEntity.setKey(subItem.getResourceKey());
                            list.add(subEntity);
                        }
                        entity.setSubAuthStatusList(list);
                    }
                    resultList.add(entity);
                }
            }
        }
        return resultList;
    }

    /**
     * do not use
     *
     * @see #getAuthStatus(App)
     */
    @Deprecated
    public static List<StatusItemEntity> get(AppModel appModel, @Nullable DynamicPluginInfo info) {
        // Passes true, so the stored token is read and the server check can run.
        return get(appModel, info, true);
    }

    /**
     * do not use
     *
     * @see #getAuthStatus(App)
     */
    @Deprecated
    public static List<StatusItemEntity> get(AppModel appModel, final @Nullable DynamicPluginInfo info, boolean compatibityToast) {
        // Local permissions from AuthenticationProxy come first with isLocalApi true, followed by
        // the server and storage results. If the proxy is missing or returns no permissions, only
        // the latter remain.
        List<StatusItemEntity> result = new ArrayList<>();
        AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
        if (authenticationProxy != null) {
            // Unlike getAuthStatus, no App or page is passed here; only the user id, app id and
            // model are given.
            Map<String, Boolean> permissionMap = authenticationProxy.getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(null), appModel.getAppId(), appModel, null, null);
            if (permissionMap != null && permissionMap.size() > 0) {
                for (String key : permissionMap.keySet()) {
                    StatusItemEntity statusItemEntity = new StatusItemEntity();
                    statusItemEntity.isLocalApi = true;
                    statusItemEntity.appId = appModel.getAppId();
                    statusItemEntity.hasAccess = permissionMap.get(key);
                    statusItemEntity.scopeName = key;
                    statusItemEntity.displayName = resolveScopeName(key, appModel, info);
                    result.add(statusItemEntity);
                }
            }
        }
        // The boolean is passed through as requestAuthCheck's authPending, so false skips reading
        // the token and therefore the network request.
        result.addAll(requestAuthCheck(appModel, info, compatibityToast));
        return result;
    }

    /**
     * Asks the server for the state of every scope with a stored entry, then adds stored scopes
     * the server did not report. Without a usable token, or when the request fails, every stored
     * scope is listed as not granted.
     */
    @Deprecated
    public static List<StatusItemEntity> requestAuthCheck(final AppModel appModel, final @Nullable DynamicPluginInfo info, boolean authPending) {
        final List<StatusItemEntity> result = new ArrayList<>();
        Set<String> apiHasCheck = new HashSet<>();
        TBAccessToken tbAccessToken = null;
        // Both the storage namespace and the app id part of the key are the auth appkey; for an
        // appkey "k" the token key ends in "_appid_k_key_ktoken".
        String token = authPending ? RVProxy.get(KVStorageProxy.class).getString(
                AppAuthUtil.getAuthAppkey(appModel),
            buildPermissionKey(AppAuthUtil.getAuthAppkey(appModel), AppAuthUtil.getAuthAppkey(appModel) + "token")) : null;

        if(!TextUtils.isEmpty(token)){
            tbAccessToken = new TBAccessToken(token);
        }

        // A token that is empty, absent or judged a failure by TBAccessToken skips the request
        // entirely.
        if(tbAccessToken != null && !tbAccessToken.isFailure()){
            final TBAccessToken finalTbAccessToken = tbAccessToken;
            // The parameters are built in toMap, so the scope list is read from storage when the
            // network layer asks for the map, not when this object is created.
            RequestParams params = new RequestParams(appModel.getAppId(), null) {
                @Override
                public Map<String, Object> toMap() {
                    Map<String, Object> params = new HashMap<>();
                    JSONArray jsonArray = new JSONArray();
                    // The HashSet removes duplicate scopes; only scopes with a non-empty stored
                    // "scope" entry are sent, as a JSON array string.
                    for (String scope : new HashSet<>(ScopeUtils.getAllScopes(appModel, info))) {
                        if (!TextUtils.isEmpty(RVProxy.get(KVStorageProxy.class).getString(AppAuthUtil.getAuthAppkey(appModel), buildPermissionKey(AppAuthUtil.getAuthAppkey(appModel), scope + "scope")))) {
                            jsonArray.add(scope);
                        }
                    }
                    params.put("scopes", jsonArray.toJSONString());
                    params.put("accessToken", finalTbAccessToken.accessToken);
                    return params;
                }
            };
            params.api = "mtop.taobao.miniapp.auth.check";
            params.version = "1.0";
            // The call returns a response object directly, so this method blocks until the request
            // completes.
            NetworkResponse2 response = RVProxy.get(INetworkProxy.class).execute(params);
            if (response.success) {
                try {
                    if (response.data != null && response.data.length > 0) {
                        // The server result is expected under data.authStatus as a map from scope
                        // to boolean; an empty or missing map adds nothing.
                        String text = new String(response.data, Charset.forName("UTF-8"));
                        if (!TextUtils.isEmpty(text)) {
                            JSONObject data = JSON.parseObject(text).getJSONObject("data");
                            if(data != null && !data.isEmpty()){
                                JSONObject scopeDatasMap = data.getJSONObject("authStatus");
                                if (scopeDatasMap != null && !scopeDatasMap.isEmpty()) {
                                    String scope = null;
                                    // Each reported scope is recorded in apiHasCheck so the
                                    // storage loop below does not add it again.
                                    for(Iterator<String> iterator = scopeDatasMap.keySet().iterator();iterator.hasNext();){
                                        scope = iterator.next();
                                        StatusItemEntity statusItemEntity = new StatusItemEntity();
                                        statusItemEntity.scopeName = scope;
                                        statusItemEntity.displayName = resolveScopeName(scope, appModel, info);
                                        statusItemEntity.hasAccess = scopeDatasMap.getBoolean(scope);
                                        statusItemEntity.isLocalApi = false;
                                        result.add(statusItemEntity);
                                        apiHasCheck.add(scope);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; entries added before the failure stay in the
                    // result.
                    RVLogger.e("StatusGetter", "requestRecentlyApp onSuccess parseObject error", e);
                }
            }
            else{
               // There are two expired-token signals: the error code, or the exact "ret" text in
               // the body. Either one removes the stored token entry, keyed under the auth appkey.
               if(TextUtils.equals(response.errorCode, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR")){
                   RVProxy.get(KVStorageProxy.class).remove(AppAuthUtil.getAuthAppkey(appModel), buildPermissionKey(AppAuthUtil.getAuthAppkey(appModel), AppAuthUtil.getAuthAppkey(appModel) + "token"));
               }
                try {
                    // This body is decoded with the platform default charset, unlike the success
                    // branch, which uses UTF-8.
                    JSONObject body = response.data != null ? JSON.parseObject(new String(response.data)) : null;
                    if (body != null
                        && TextUtils.equals("[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]", body.getString("ret"))) {
                        RVProxy.get(KVStorageProxy.class).remove(AppAuthUtil.getAuthAppkey(appModel), buildPermissionKey(AppAuthUtil.getAuthAppkey(appModel), AppAuthUtil.getAuthAppkey(appModel) + "token"));
                    }
                } catch (Exception e) {
                    RVLogger.e("StatusGetter", "requestAuthCheck onFailure parseObject error", e);
                }
            }

        }

        // locally stored scopes the server did not report are listed as not granted
        for (String scope : new HashSet<>(ScopeUtils.getAllScopes(appModel, info))) {
            // This loop also runs when no request was made, so stored scopes then all appear with
            // hasAccess false.
            if(apiHasCheck.contains(scope)){
                continue;
            }
            if (!TextUtils.isEmpty(RVProxy.get(KVStorageProxy.class).getString(AppAuthUtil.getAuthAppkey(appModel), buildPermissionKey(AppAuthUtil.getAuthAppkey(appModel), scope + "scope")))) {
                StatusItemEntity statusItemEntity = new StatusItemEntity();
                statusItemEntity.scopeName = scope;
                statusItemEntity.displayName = resolveScopeName(scope, appModel, info);
                statusItemEntity.hasAccess = false;
                statusItemEntity.isLocalApi = false;
                result.add(statusItemEntity);
            }
        }
        // The order is server-reported scopes first, then stored scopes the server did not report.
        return result;
    }

}
