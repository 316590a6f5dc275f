/*
 * Converts the authorization statuses from StatusGetter into setting-screen entities, splitting
 * subscription domains with their resources from plain scopes, and turns the changed entities back
 * into updates on submit. Changed scopes are written straight to key-value storage, while changed
 * domains and resources are batched into one subscription-update request on a background thread.
 * The isChanged flags on the entities carry what changed, and updateSubscribe clears them once
 * handled.
 */
package auth;

import android.os.AsyncTask;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.extension.auth.ScopeEntity;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.NetworkResponse2;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.support.ui.auth.newsetting.model.DomianItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ResourceItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ScopeSettingEntity;
import com.alibaba.triver.support.ui.auth.settings.AuthStatusEntity;
import com.alibaba.triver.support.ui.auth.settings.StatusGetter;
import com.alibaba.triver.support.ui.auth.settings.callback.AuthUpdateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.RequestParams;

/** Reads an app's authorization settings as screen groups and submits the ones the user changed. */
public class AuthSettingUtils {

    /** The app's scopes and subscription domains as one group; empty when the app has none. */
    public static List<ScopeSettingEntity> getAuthStatus(String appKey, String appId, String bizType, App app) {
        // The list holds at most one group, so callers get either nothing or a single group with
        // everything.
        List<ScopeSettingEntity> result = new ArrayList<>();
        ScopeSettingEntity group = new ScopeSettingEntity();
        for (AuthStatusEntity status : StatusGetter.getAuthStatus(app)) {
            // Subscribe statuses become domains with their sub-statuses as resources; every other
            // type becomes a plain scope.
            if (status.getType() == AuthStatusEntity.AuthType.Subscribe) {
                DomianItemEntity domain = new DomianItemEntity();
                domain.domainName = status.getName();
                domain.domainKey = status.getKey();
                domain.tipLabel = status.getTitle();
                // Domains and resources carry status as the strings "accept" or "reject", while
                // scopes keep a boolean.
                domain.status = status.isAuthed() ? "accept" : "reject";
                // A null sub-status list leaves the domain with no resources rather than failing.
                if (status.getSubAuthStatusList() != null) {
                    for (AuthStatusEntity sub : status.getSubAuthStatusList()) {
                        ResourceItemEntity resource = new ResourceItemEntity();
                        resource.name = sub.getName();
                        resource.resourceKey = sub.getKey();
                        resource.status = sub.isAuthed() ? "accept" : "reject";
                        domain.resourceItems.add(resource);
                    }
                }
                group.domainItems.add(domain);
            } else {
                ScopeEntity scope = new ScopeEntity();
                scope.scope = status.getKey();
                scope.name = status.getName();
                scope.status = status.isAuthed();
                group.scopes.add(scope);
            }
        }
        if (!group.scopes.isEmpty() || !group.domainItems.isEmpty()) {
            result.add(group);
        }
        return result;
    }

    /**
     * Stores each changed scope for the app and sends the changed subscriptions to the backend, off the
     * calling thread; the callback hears the outcome. Submitted entries are no longer marked changed.
     */
    public static void updateSubscribe(final String appKey, final String appId, final List<ScopeSettingEntity> settings,
                                       final String bizType, final AuthUpdateCallback callback, AppModel appModel,
                                       final App app, DynamicPluginInfo subModel) {
        // Collects only what changed: each domain entry lists only its changed resources.
        final JSONArray subscriptions = new JSONArray();
        for (ScopeSettingEntity group : settings) {
            for (ScopeEntity scope : group.scopes) {
                if (scope.isChanged) {
                    // Scopes are stored locally at once, under the app's auth key and a per-app
                    // permission key, as "1" or "0"; they are not part of the request and stay
                    // stored even if it later fails.
                    RVProxy.get(KVStorageProxy.class).putString(AppAuthUtil.getAuthAppkey(app),
                            AppAuthUtil.buildPermissionKey(app, appId, scope.scope), scope.status ? "1" : "0");
                    // The flag is cleared right away, before any request is sent.
                    scope.isChanged = false;
                }
            }
            for (DomianItemEntity domain : group.domainItems) {
                JSONArray resources = new JSONArray();
                for (ResourceItemEntity resource : domain.resourceItems) {
                    if (resource.isChanged) {
                        JSONObject item = new JSONObject();
                        item.put("resourceKey", resource.resourceKey);
                        item.put("status", resource.status);
                        resources.add(item);
                    }
                }
                // A domain is sent when it changed itself or when any of its resources did.
                // Example: an unchanged domain with r1 changed and r2 not gives domainKey, the
                // domain's status and resourceItems holding r1 only; a changed domain with no
                // changed resources goes out with an empty resourceItems array.
                if (domain.isChanged || !resources.isEmpty()) {
                    JSONObject item = new JSONObject();
                    item.put("domainKey", domain.domainKey);
                    item.put("status", domain.status);
                    item.put("resourceItems", resources);
                    subscriptions.add(item);
                }
            }
        }
        // With no subscription change the callback runs at once on the calling thread and reports
        // success, even when only scopes were stored.
        if (subscriptions.isEmpty()) {
            callback.onResult(true, null);
            return;
        }
        // From here the callback runs on an AsyncTask pool thread, not the calling one.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams(appId, null) {
                    @Override
                    public Map<String, Object> toMap() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("appKey", appKey);
                        map.put("bizType", bizType);
                        // All subscriptions go out as one JSON string parameter.
                        map.put("subscriptions", subscriptions.toJSONString());
                        return map;
                    }
                };
                params.api = "mtop.taobao.miniapp.subscription.update";
                params.needLogin = true;
                NetworkResponse2 response = RVProxy.get(INetworkProxy.class).execute(params);
                if (response != null && response.success) {
                    for (ScopeSettingEntity group : settings) {
                        for (DomianItemEntity domain : group.domainItems) {
                            // Clears the flags of every domain and resource, sent or not;
                            // unchanged ones were already clear.
                            domain.isChanged = false;
                            for (ResourceItemEntity resource : domain.resourceItems) {
                                resource.isChanged = false;
                            }
                        }
                    }
                    callback.onResult(true, null);
                } else {
                    // On failure the flags stay set, so a later call sends the same entries again.
                    // The message is errorMsg, else errorCode, and null when there was no
                    // response.
                    callback.onResult(false, response == null ? null
                            : response.errorMsg != null ? response.errorMsg : response.errorCode);
                }
            }
        });
    }
}
