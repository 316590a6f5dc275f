/*
 * Exercises the more action's shortcut sheet without a real mini-app container. The app, page and
 * action context are dynamic proxies that answer by method name, and the page is attached before
 * showMenu so the action can reach the app id. Once the dialog shows, its list is measured and
 * laid out by hand so its rows exist. Its texts are then collected, and clicking the first row
 * must close the dialog and start HomeActivity on tab 0.
 */
package com.taobao.kepler2.common.talrenor.more.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.NavigationUtils;
import com.taobao.kepler2.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import titlebar.ActionContext;
import wa.App2;
import wa.Page2;

/** k2com-5: the more button of the app's mini-app title bar opens the shortcut sheet of that mini-app; home leads back to the app's home. */
@RunWith(RobolectricTestRunner.class)
public class MyPriCloseMoreActionTest {

    /**
     * Proxies an interface and answers each call with answers.apply(methodName), ignoring the
     * arguments; a null answer for a primitive return type makes the proxy throw, so these fakes
     * only suit methods that return objects.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.Function<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> answers.apply(method.getName()));
    }

    /**
     * Collects the text of every TextView under v, depth first with parents before children, so
     * the test can check what the sheet shows without knowing its layout ids.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void sheetListsTheAppsShortcutsAndHomeGoesHome() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KPApplication.getApplication().topActivity = activity;
        // Only getAppId answers; the fixed id names the mini-app whose sheet is under test.
        App2 app = fake(App2.class, name -> name.equals("getAppId") ? "3000000043131091" : null);
        MyPriCloseMoreAction action = new MyPriCloseMoreAction(fake(ActionContext.class, name -> null));
        // attatchPage is spelled as the action declares it; the page fake answers only getApp, so
        // the app id reaches the action through page and then app.
        action.attatchPage(fake(Page2.class, name -> name.equals("getApp") ? app : null));
        // Framework items never reach this sheet.
        action.addItem(IMenuAction.MENU_TYPE.ABOUT);

        action.showMenu();
        // showMenu may post work to the main looper, so the looper is idled before the latest
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.rv);
        // A RecyclerView creates its view holders during layout, so without this explicit measure
        // and layout findViewHolderForAdapterPosition below would find none; width is exactly 1080
        // and height may grow up to 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        assertTrue(shown.toString(), shown.contains("功能直达"));
        // Four rows in all, so the ABOUT item added above did not become a fifth.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("首页") && shown.contains("在线客服") && shown.contains("我要反馈"));
        // This label must be absent even though the other three are present.
        assertFalse(shown.toString(), shown.contains("切换产品线"));

        // Position 0 is the home row; one click must both dismiss the dialog and start the home
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(dialog.isShowing());
        Intent home = shadowOf(KPApplication.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Tab index 0 under NAVIGATION_HOME_INDEX; the -1 default would reveal a missing extra.
        assertEquals(0, home.getIntExtra(NavigationUtils.NAVIGATION_HOME_INDEX, -1));
    }
}
