/*
 * Rebinds a YesNoToolbar with its generated ViewBinder after unbinding a ViewBinding made on it,
 * then checks that useTextStyle(true) shows the cancel text and hides the confirm image, as with
 * the ViewBinding.
 */
package com.taobao.kepler.ui.view.toolbar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.Finder;

/** A toolbar bound through its ViewBinder switches to the text pair like one bound through its ViewBinding. */
@RunWith(RobolectricTestRunner.class)
public class YesNoToolbarUnbinderTest {

    @Test
    public void textStyleShowsTheTextPairAfterViewBinderBinding() {
        YesNoToolbar toolbar = new YesNoToolbar(RuntimeEnvironment.getApplication());
        // Unbinding clears the bound fields, so the values they hold below come from the
        // ViewBinder's bind.
        new YesNoToolbar_ViewBinding(toolbar).unbind();
        // Finder.VIEW looks the views up inside the toolbar, which is both the target and the
        // source.
        new YesNoToolbar_ViewBinder().bind(Finder.VIEW, toolbar, toolbar);

        toolbar.useTextStyle(true);
        assertEquals(View.VISIBLE, toolbar.tvCancle.getVisibility());
        assertEquals(View.GONE, toolbar.imgConfirm.getVisibility());
    }
}
