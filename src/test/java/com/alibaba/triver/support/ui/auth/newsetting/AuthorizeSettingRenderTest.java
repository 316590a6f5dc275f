/*
 * Checks the authorize-settings render end to end. The authentication proxy reports one granted
 * camera scope, and loading lists it. Clicking its row and pausing must then write "0" for that
 * scope to KV storage under the app's key. The App and Page fakes give only what the render needs:
 * the AppModel with id and key, the app id and a page id.
 */
package com.alibaba.triver.support.ui.auth.newsetting;

import static org.junit.Assert.assertEquals;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

import android.app.Activity;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Collections;

import auth.AppAuthUtil;

/** The settings page lists the app's granted scope; turning it off is stored for the app when the page pauses. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeSettingRenderTest {

    /**
     * Clears the proxy set in the test, so later tests don't see the fake authentication.
     */
    @After
    public void tearDown() {
        RVProxy.set(AuthenticationProxy.class, null);
    }

    @Test
    public void scopeTurnedOffIsStoredOnPause() throws Exception {
        // The fake authentication ignores its arguments and always reports scope.camera as
        // granted.
        RVProxy.set(AuthenticationProxy.class, (userId, appId, appModel, app, page) -> Collections.singletonMap("scope.camera", true));
        AppInfoModel info = new AppInfoModel();
        info.setAppId("3000000002");
        info.setAppKey("k2");
        AppModel appModel = new AppModel();
        appModel.setAppInfoModel(info);
        App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class}, (p, m, a) -> {
            switch (m.getName()) {
                // getData gives the AppModel only when asked for AppModel.class; any other type
                // yields null.
                case "getData": return a[0] == AppModel.class ? appModel : null;
                case "getAppId": return "3000000002";
                default: return m.getReturnType() == boolean.class ? false : null;
            }
        });
        Page page = (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getApp": return app;
                // Page id 7. The default returns 0 for int methods and false for boolean ones, so
                // unboxing never meets null.
                case "getPageId": return 7;
                default: return m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AuthorizeSettingRender render = new AuthorizeSettingRender(null, activity, page, null);
        activity.setContentView(render.getView());
        render.load(new LoadParams());
        // The list is checked only after waitUntil sees at least one item, instead of right after
        // load returns.
        waitUntil(() -> render.scopeAdapter.getItemCount() > 0);
        assertEquals(1, render.scopeAdapter.getItemCount());
        // With a scope listed, the no-settings text stays hidden.
        assertEquals(View.GONE, render.noSettingDesc.getVisibility());

        // An exact 480 by 800 measure and layout makes the RecyclerView create its row views;
        // without it getChildAt(0) has nothing to return.
        render.scopeList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        render.scopeList.layout(0, 0, 480, 800);
        // Clicking the first and only row turns the camera scope off, and onPause is where that
        // change gets written.
        render.scopeList.getChildAt(0).performClick();
        render.onPause();

        // The value is read from storage group "k2", the app key, under the key AppAuthUtil builds
        // from the app, its id and the scope; "0" marks it off.
        assertEquals("0", RVProxy.get(KVStorageProxy.class).getString("k2", AppAuthUtil.buildPermissionKey(app, "3000000002", "scope.camera")));
    }
}
