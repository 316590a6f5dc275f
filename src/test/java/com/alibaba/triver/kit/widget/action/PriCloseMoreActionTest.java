/*
 * Tests the close-and-more action of the mini-app title bar on a real Robolectric activity. The
 * fake helper builds dynamic proxies that answer by method name, and page assembles a Page2 whose
 * App2 carries an id, a start URL, a name and an AppModel. actionOnScreen always builds the view,
 * sets it as the activity's content and then attaches the page, so buttons can be found by id and
 * clicked. item then searches the popup menu's grid for a label. The tests cover the proxy toggle,
 * the close button with and without a listener, and pinning a desktop shortcut.
 */
package com.alibaba.triver.kit.widget.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import app.res.IdRes2;
import app.utils.AppMonitorBasics;
import app.utils.ScopeResources;
import res.StringResources;
import titlebar.ActionContext;
import wa.App2;
import wa.Page2;

/** trv-12: the more button of the mini-app title bar opens its menu; the debug item switches the app's proxy on and off. */
@RunWith(RobolectricTestRunner.class)
public class PriCloseMoreActionTest {

    /**
     * One activity is built per test instance. JUnit creates a new instance for each test, so each
     * test gets its own screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Wraps a name-to-answer function in a dynamic proxy of the given interface.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.Function<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> {
                    Object answer = answers.apply(method.getName());
                    // getData is called with a Class argument, and the answer is returned only if
                    // it is an instance of that class. For example, asking for AppModel gets the
                    // model, while asking for any unrelated type gets null instead of an object of
                    // the wrong type.
                    if (method.getName().equals("getData") && !((Class<?>) args[0]).isInstance(answer)) {
                        return null;
                    }
                    // A null answer for a primitive boolean method becomes FALSE. Other return
                    // types get the answer exactly as the function gave it.
                    return answer == null && method.getReturnType() == boolean.class ? Boolean.FALSE : answer;
                });
    }

    /**
     * The app's name and logo live in an AppInfoModel inside the AppModel, which the fake app
     * returns from getData.
     */
    private static Page2 page(String appId, String startUrl) {
        AppInfoModel info = new AppInfoModel();
        info.setName("Demo");
        info.setLogo("https://img.example/demo.png");
        AppModel model = new AppModel();
        model.setAppInfoModel(info);
        App2 app = fake(App2.class, name -> {
            switch (name) {
                case "getAppId": return appId;
                case "getStartUrl": return startUrl;
                case "getAppName": return "Demo";
                case "getAppFrameType": return "pri";
                case "getData": return model;
                default: return null;
            }
        });
        // The page returns the fake app from getApp and an empty Bundle from getSceneParams, so
        // code reading scene parameters gets a non-null Bundle.
        return fake(Page2.class, name -> name.equals("getApp") ? app : name.equals("getSceneParams") ? new Bundle() : null);
    }

    private PriCloseMoreAction actionOnScreen(Page2 page) {
        // The ActionContext fake answers null to every call, and false where the return type is
        // boolean.
        PriCloseMoreAction action = new PriCloseMoreAction(fake(ActionContext.class, name -> null));
        activity.setContentView(action.getView(activity));
        action.attatchPage(page);
        return action;
    }

    /**
     * Scans the menu grid's children and compares each one's text view, found by id, against the
     * wanted label. The first match wins.
     */
    private static View item(PriMenu menu, String text) {
        ViewGroup grid = menu.getContentView().findViewById(IdRes2.common_menu_container);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(IdRes2.text);
            if (text.equals(label.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        // Throwing instead of returning null makes a missing item fail at the lookup, with the
        // label in the message.
        throw new AssertionError("no menu item " + text);
    }

    @Test
    public void debugItemSwitchesTheAppProxyOnAndOff() {
        PriCloseMoreAction action = actionOnScreen(page("3000000007", "https://m.example/app/index.html"));
        // OPEN_PROXY is added to the menu before the menu button is tapped.
        action.addItem(IMenuAction.MENU_TYPE.OPEN_PROXY);

        activity.findViewById(IdRes2.menu).performClick();
        // Idling the main looper runs posted work, so the popup has been shown before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(action.popupWindow.isShowing());
        // The return value is ignored. The call only asserts that the feedback item exists,
        // because item throws when no label matches.
        item(action.popupWindow, ScopeResources.getString(StringResources.garbero_kit_i_wantto_feedback));

        item(action.popupWindow, ScopeResources.getString(StringResources.garbero_kit_open_proxy)).performClick();
        // Turning on the proxy stores the app's start URL under its app id, so the URL can be read
        // back by that id.
        assertEquals("https://m.example/app/index.html", AppMonitorBasics.getProxyUrl("3000000007"));
        assertEquals("版本联调已开启", ShadowToast.getTextOfLatestToast());
        // Choosing an item also dismisses the popup.
        assertFalse(action.popupWindow.isShowing());

        // The menu is opened again, and this time it is expected to offer the close-proxy item,
        // because the proxy is now on.
        activity.findViewById(IdRes2.menu).performClick();
        item(action.popupWindow, ScopeResources.getString(StringResources.garbero_kit_close_proxy)).performClick();
        // Closing the proxy clears the stored URL for the app id, so the lookup returns null.
        assertNull(AppMonitorBasics.getProxyUrl("3000000007"));
    }

    @Test
    public void closeFinishesTheScreenUnlessTheBarGaveAListener() {
        PriCloseMoreAction action = actionOnScreen(page("3000000007", null));
        boolean[] heard = new boolean[1];
        // The listener only records the click in a one-element array, since a lambda cannot assign
        // to a local variable.
        action.setOnCloseClickListener(v -> heard[0] = true);
        activity.findViewById(IdRes2.right_close).performClick();
        assertTrue(heard[0]);
        // While a listener is set, the close button calls it instead of finishing the activity.
        assertFalse(activity.isFinishing());

        action.setOnCloseClickListener(null);
        activity.findViewById(IdRes2.right_close).performClick();
        // With the listener set back to null, the close button falls back to finishing the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addToDesktopPinsAShortcutThatOpensTheApp() {
        PriCloseMoreAction action = actionOnScreen(page("3000000007", "https://m.example/app/index.html"));
        action.addItem(IMenuAction.MENU_TYPE.ADD_TO_DESKTOP);

        activity.findViewById(IdRes2.menu).performClick();
        // This item is found by its literal label, not through a string resource.
        item(action.popupWindow, "添加到桌面").performClick();

        // Exactly one shortcut must be pinned. Its id is the app id, its short label is the app
        // name, and its intent's data is the start URL.
        java.util.List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("3000000007", pinned.get(0).getId());
        assertEquals("Demo", pinned.get(0).getShortLabel().toString());
        assertEquals("https://m.example/app/index.html", pinned.get(0).getIntent().getDataString());
    }
}
