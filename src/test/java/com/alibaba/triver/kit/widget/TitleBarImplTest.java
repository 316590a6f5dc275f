/*
 * Checks that resetTitle on the title bar installs a new loading view instead of keeping the one
 * created at construction. The test then checks that the new view still works: setName fills the
 * app-name text, and hideLoading sets the progress view to GONE.
 */
package com.alibaba.triver.kit.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.view.View;

import com.alibaba.garbero.kit.widget.action.LoadingView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** resetTitle puts a fresh loading view back; it shows the app name and hides its progress on hideLoading. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarImplTest {

    @Test
    public void resetTitleInstallsWorkingLoadingView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarImpl bar = new TitleBarImpl(activity);
        LoadingView2 first = bar.getAction(LoadingView2.class);
        // resetTitle is given null, so the test does not depend on any particular title argument.
        bar.resetTitle(null);
        LoadingView2 loading = bar.getAction(LoadingView2.class);
        // A different instance proves the loading view was rebuilt. Checking equality alone would
        // pass if it were reused.
        assertNotSame(first, loading);

        loading.setName("Shop");
        assertEquals("Shop", loading.appNameView.getText().toString());
        loading.hideLoading();
        // GONE is expected, not INVISIBLE, so the progress view takes no layout space after
        // loading ends.
        assertEquals(View.GONE, loading.progressView.getVisibility());
    }
}
