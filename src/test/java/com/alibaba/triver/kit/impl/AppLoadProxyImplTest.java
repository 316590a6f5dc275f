/*
 * Runs the app-load proxy through its whole lifecycle under Robolectric, using a plain FrameLayout
 * as the app's root: show loading, hide it, show an error, tap the error's left button, then
 * remove the error. The App2 dependency is a dynamic proxy that answers by method name, so only
 * the few calls the proxy makes need real values. Each backPressed call bumps a shared
 * AtomicInteger, and the click assertion later reads that counter.
 */
package com.alibaba.triver.kit.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alibaba.triver.kit.api.model.AppInfo2;
import com.taobao.uikit.extend.component.TBErrorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import app.res.IdRes2;
import error.ErrorInfo;
import wa.App2;

/** The app-load proxy shows a loading bar in the app's root, hides it, then swaps in an error view whose close button backs out of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppLoadProxyImplTest {

    @Test
    public void loadingThenErrorWithBackButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        final AtomicInteger backs = new AtomicInteger();
        // The handler switches on the method name alone and ignores arguments. Any unlisted method
        // returns false if its return type is primitive boolean, and null otherwise.
        App2 app = (App2) Proxy.newProxyInstance(App2.class.getClassLoader(), new Class[]{App2.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "isEmbedApp": return true;
                case "backPressed": backs.incrementAndGet(); return true;
                case "getAppId": return "3000";
                case "getAppFrameType": return "pub";
                default:
                    return m.getReturnType() == boolean.class ? false : null;
            }
        });
        AppLoadProxyImpl proxy = new AppLoadProxyImpl();
        AppInfo2 info = new AppInfo2();
        info.frameType = "pub";
        info.appName = "Shop";
        // The AppInfo2 frame type matches what getAppFrameType returns, so the proxy sees the same
        // frame type from both sources.
        proxy.showAppLoading(root, app, info);
        assertTrue(proxy.isShowLoading(root));
        proxy.hideAppLoading(root);
        assertFalse(proxy.isShowLoading(root));

        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.errorTitle = "Oops";
        errorInfo.buttonAction = ErrorInfo.buttonActionType.back;
        // buttonAction is set to back, so the error view's left button is expected to call
        // backPressed on the app.
        proxy.onAppLoadError(root, app, errorInfo);
        assertTrue(proxy.isShowError(root));
        assertEquals(View.VISIBLE, root.getVisibility());
        // The TBErrorView is expected to be the first child of the container with id
        // app_error_view. The cast fails if it is nested any other way.
        TBErrorView errorView = (TBErrorView) ((ViewGroup) root.findViewById(IdRes2.app_error_view)).getChildAt(0);
        // Child 4 of the error view, then child 0 inside it, is where this test expects the left
        // button. Both indexes depend on TBErrorView's child order.
        Button left = (Button) ((ViewGroup) errorView.getChildAt(4)).getChildAt(0);
        assertEquals(View.VISIBLE, left.getVisibility());
        left.performClick();
        // Exactly one backPressed must reach the fake app, so a click that backs out twice or not
        // at all fails here.
        assertEquals(1, backs.get());

        proxy.removeAppLoadError(root, app);
        assertFalse(proxy.isShowError(root));
    }
}
