/*
 * Tests StatusGetter against KV storage and a stubbed network proxy. One test lists scopes without
 * the server check, using the scope names from the permission config. Through a shared helper, the
 * other tests run a server check that fails and look at whether the stored access token survives,
 * depending on the error code and body. Each test uses its own app key, "k1" or "k2", so their
 * stored entries don't mix.
 */
package com.alibaba.triver.support.ui.auth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.kit.api.model.NetworkResponse2;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Without the server check, only the scopes stored for the app are listed, each as not granted, under its configured name. */
@RunWith(RobolectricTestRunner.class)
public class StatusGetterTest {

    @Test
    public void withoutServerCheckStoredScopesAreListedNotGranted() {
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000001");
        info.setAppKey("k1");
        PermissionModel permission = new PermissionModel();
        // Two scopes are configured, camera as "cam" and album as "alb".
        permission.setNativeApiScopeConfig(JSON.parseObject("{\"scope.camera\":{\"name\":\"cam\"},\"scope.album\":{\"name\":\"alb\"}}"));
        AppModel app = new AppModel();
        app.setAppInfoModel(info);
        app.setPermissionModel(permission);
        // Only one stored entry is written, under the key buildPermissionKey makes from "k1" and
        // "scope.camerascope". The album scope has none, so it is expected to be left out of the
        // list.
        RVProxy.get(KVStorageProxy.class).putString("k1", StatusGetter.buildPermissionKey("k1", "scope.camerascope"), "true");

        // No second argument, and false turns off the server check.
        List<StatusItemEntity> items = StatusGetter.get(app, null, false);

        assertEquals(1, items.size());
        assertEquals("scope.camera", items.get(0).scopeName);
        // The display name comes from the config entry's "name".
        assertEquals("cam", items.get(0).displayName);
        assertFalse(items.get(0).hasAccess);
        assertFalse(items.get(0).isLocalApi);
    }

    /**
     * Stores a token under the "k2token" key and makes every network request return a failed
     * response with the given code and body. It then runs the server check, and returns what is
     * left under the token key, or null if it was removed.
     */
    private static String checkTokenAfterFailure(String errorCode, String body) {
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000002");
        info.setAppKey("k2");
        AppModel app = new AppModel();
        app.setAppInfoModel(info);
        KVStorageProxy storage = RVProxy.get(KVStorageProxy.class);
        String tokenKey = StatusGetter.buildPermissionKey("k2", "k2token");
        storage.putString("k2", tokenKey, "{\"accessToken\":\"t2\"}");
        NetworkResponse2 failed = new NetworkResponse2();
        failed.errorCode = errorCode;
        failed.data = body.getBytes();
        // The stub ignores the request parameters, so every request the check makes gets the same
        // failure.
        RVProxy.set(INetworkProxy.class, params -> failed);
        try {
            StatusGetter.requestAuthCheck(app, null, true);
        } finally {
            // Restoring the network proxy in finally means a throwing check can't leave the stub
            // in place for other tests.
            RVProxy.set(INetworkProxy.class, null);
        }
        return storage.getString("k2", tokenKey);
    }

    @Test
    public void expiredTokenIsRemovedWhereItIsStored() {
        // An expired-token error code removes the token from the group it was stored in.
        assertNull(checkTokenAfterFailure("FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR", "{}"));
    }

    @Test
    public void anErrorPageBodyKeepsTheToken() {
        // Another error code with an HTML body leaves the stored token exactly as written.
        assertEquals("{\"accessToken\":\"t2\"}", checkTokenAfterFailure("FAIL_SYS_SERVICE_UNAVAILABLE", "<html>busy</html>"));
    }
}
