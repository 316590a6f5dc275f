/*
 * Calls showProgress and showPageLoading from a worker thread, drains the main looper, then
 * dismisses. Every dialog Robolectric recorded as shown must be closed, so the second show leaves
 * no earlier dialog behind.
 */
package com.taobao.kepler.ui.utils;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The helper keeps one dialog: a show replaces the one before it, from any thread. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void twoShowsFromAWorkerLeaveNoDialogBehind() throws Exception {
        DialogHelper helper = new DialogHelper(Robolectric.setupActivity(Activity.class));
        Thread worker = new Thread(() -> {
            helper.showProgress("a");
            // The second call comes right after the first, while the first dialog's show may still
            // be pending on the main looper.
            helper.showPageLoading();
        });
        worker.start();
        worker.join();
        // Runs the work the worker posted to the main thread before dismiss is called.
        shadowOf(Looper.getMainLooper()).idle();

        helper.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks every dialog shown, not only the latest one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }
}
