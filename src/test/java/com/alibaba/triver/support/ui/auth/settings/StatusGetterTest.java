package com.alibaba.triver.support.ui.auth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.fastjson.JSON;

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
        permission.setNativeApiScopeConfig(JSON.parseObject("{\"scope.camera\":{\"name\":\"cam\"},\"scope.album\":{\"name\":\"alb\"}}"));
        AppModel app = new AppModel();
        app.setAppInfoModel(info);
        app.setPermissionModel(permission);
        RVProxy.get(KVStorageProxy.class).putString("k1", StatusGetter.buildPermissionKey("k1", "scope.camerascope"), "true");

        List<StatusItemEntity> items = StatusGetter.get(app, null, false);

        assertEquals(1, items.size());
        assertEquals("scope.camera", items.get(0).scopeName);
        assertEquals("cam", items.get(0).displayName);
        assertFalse(items.get(0).hasAccess);
        assertFalse(items.get(0).isLocalApi);
    }
}
