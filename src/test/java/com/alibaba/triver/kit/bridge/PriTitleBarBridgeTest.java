/*
 * Calls showMenuTip with proxy pages. Each page's PageContext returns a TitleBarHolder that wraps
 * a proxy ITitleBar, and that title bar's getAction returns a MenuButtonAction2 whose view is the
 * activity's content. Success shows a popup with the description and sets SHOW_MENU_TIP in the
 * page's scene params. Error codes are checked for each refusal: a repeat on the same page, an
 * empty description, no menu button, no kit title bar, no activity, and an icon outside the valid
 * domains.
 */
package com.alibaba.triver.kit.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.triver.content.TitleBarHolder;
import com.alibaba.triver.kit.widget.action.MenuButtonAction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import app.res.IdRes2;
import titlebar.ITitleBar;

@RunWith(RobolectricTestRunner.class)
public class PriTitleBarBridgeTest {

    /**
     * Each test gets a new activity and a new sceneParams bundle. All pages built within one test
     * share that bundle, which is how a second call sees the flag left by the first.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Bundle sceneParams = new Bundle();

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.Function<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> answers.apply(method.getName()));
    }

    private Page page(MenuButtonAction2 menuButton, AppModel appModel) {
        ITitleBar titleBar = fake(ITitleBar.class, name -> name.equals("getAction") ? menuButton : null);
        PageContext pageContext = fake(PageContext.class, name -> name.equals("getTitleBar") ? new TitleBarHolder(titleBar) : null);
        App app = fake(App.class, name -> name.equals("getData") ? appModel : null);
        return fake(Page.class, name -> {
            switch (name) {
                case "getPageContext": return pageContext;
                case "getSceneParams": return sceneParams;
                case "getApp": return app;
                default: return null;
            }
        });
    }

    /**
     * Setting the button's view as the content puts it on screen in the activity.
     */
    private MenuButtonAction2 menuButtonOnScreen() {
        MenuButtonAction2 action = new MenuButtonAction2();
        activity.setContentView(action.getView(activity));
        return action;
    }

    private BridgeResponse show(String icon, String desc, Page page) {
        return new PriTitleBarBridge().showMenuTip(icon, desc, page, page.getApp(),
                new ApiContext(activity, null, "3000000002", null));
    }

    @Test
    public void showsTheTipUnderTheMenuButtonOncePerPage() {
        Page page = page(menuButtonOnScreen(), new AppModel());

        assertSame(BridgeResponse.SUCCESS, show(null, "点这里收藏", page));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("点这里收藏", ((TextView) tip.getContentView().findViewById(IdRes2.desc)).getText().toString());
        // A successful show records the flag in the page's scene params.
        assertTrue(sceneParams.getBoolean(PriTitleBarBridge.SHOW_MENU_TIP));

        // The flag is already set for this page, so a second tip gets error 102.
        assertEquals(102, ((BridgeResponse.Error) show(null, "again", page)).getErrorCode());
    }

    @Test
    public void refusesWithoutDescMenuButtonOrKitTitleBar() {
        // An empty description gives error 2, and a title bar without a menu button gives error
        // 101.
        assertEquals(2, ((BridgeResponse.Error) show(null, "", page(menuButtonOnScreen(), new AppModel()))).getErrorCode());
        assertEquals(101, ((BridgeResponse.Error) show(null, "tip", page(null, new AppModel()))).getErrorCode());
        // The PageContext returns null for every method, including getTitleBar, so the call is
        // forbidden.
        Page plainPage = fake(Page.class, name -> name.equals("getPageContext") ? fake(PageContext.class, n -> null) : null);
        assertSame(BridgeResponse.FORBIDDEN_ERROR, new PriTitleBarBridge().showMenuTip(null, "tip", plainPage, null,
                new ApiContext(activity, null, "3000000002", null)));
    }

    @Test
    public void withoutAnActivityTheCallAnswersNoActivityContext() {
        Page page = page(menuButtonOnScreen(), new AppModel());
        BridgeResponse response = new PriTitleBarBridge().showMenuTip(null, "tip", page, page.getApp(),
                new ApiContext(null, null, "3000000002", null));
        // The ApiContext has a null activity, which gives error 5.
        assertEquals(5, ((BridgeResponse.Error) response).getErrorCode());
    }

    @Test
    public void thirdPartyAppIconMustComeFromATrustedDomain() {
        PermissionModel permission = new PermissionModel();
        JSONArray domains = new JSONArray();
        // The valid domain "*.trusted.example" admits "img.trusted.example" for the icon.
        // "cdn.other.example" is rejected with error 4.
        domains.add("*.trusted.example");
        permission.setValidDomains(domains);
        AppModel appModel = new AppModel();
        appModel.setPermissionModel(permission);
        Page page = page(menuButtonOnScreen(), appModel);

        assertEquals(4, ((BridgeResponse.Error) show("https://cdn.other.example/a.png", "tip", page)).getErrorCode());
        assertSame(BridgeResponse.SUCCESS, show("https://img.trusted.example/a.png", "tip", page));
    }
}
