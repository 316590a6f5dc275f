/*
 * Checks that on a sub-page the home title bar replaces its back button with a back-home action,
 * and that tapping that action asks the app to pop to home. The App2 and Page2 dependencies are
 * dynamic proxies. The app records every method name it is asked for in a list that the final
 * assertion searches. The page answers getApp with that app and gives zero or null for everything
 * else.
 */
package com.alibaba.triver.kit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.garbero.kit.widget.action.BackHomeView;
import com.alibaba.triver.kit.widget.action.BackButtonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import wa.App2;
import wa.Page2;

/** On a sub-page with no back history the home title bar swaps the back button for back-home, whose tap pops to home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleBarTest {

    /**
     * Returns value when it is non-null. Otherwise it returns false, 0 or 0L for boolean, int and
     * long return types, and null for all other types.
     */
    private static Object answer(Class<?> type, Object value) {
        if (value != null) return value;
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        return null;
    }

    @Test
    public void subPageGetsBackHomeThatPopsToHome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Every call on the fake app returns the default for its return type, so methods that
        // answer with a boolean, such as ones about back history, report false.
        final App2 app = (App2) Proxy.newProxyInstance(App2.class.getClassLoader(), new Class[]{App2.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    return answer(m.getReturnType(), null);
                });
        // Only getApp gets a real answer. Every other Page2 method falls back to the defaults from
        // answer.
        Page2 page = (Page2) Proxy.newProxyInstance(Page2.class.getClassLoader(), new Class[]{Page2.class},
                (p, m, a) -> answer(m.getReturnType(), m.getName().equals("getApp") ? app : null));

        HomeTitleBar bar = new HomeTitleBar(activity);
        // The page field is assigned directly, before showBackToHomepage runs, which reads the app
        // through it.
        bar.page = page;
        assertTrue(bar.showBackToHomepage());

        // The plain back button must be gone, not just hidden, once back-home is shown.
        assertNull(bar.titleBar.getAction(BackButtonAction.class));
        BackHomeView home = bar.titleBar.getAction(BackHomeView.class);
        assertNotNull(home);
        assertEquals(View.VISIBLE, home.homeView.getVisibility());
        home.backButton.performClick();
        // The test checks only that popToHome was called at some point, not how many times or in
        // what order.
        assertTrue(calls.contains("popToHome"));
    }
}
