/*
 * Builds the bid editor from an intent carrying only a title and the default-price text, confirms
 * through the toolbar's confirm view, and reads the result code and the RET_PRICE extra. When the
 * typed-price frame is not chosen, confirm returns "default". After the frame is tapped, a value
 * in range comes back as typed. An out-of-range or non-numeric entry keeps the editor open with a
 * dialog.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-15: the bid editor returns the default bid or a typed one from 0.05 to 99.99, and refuses others. */
@RunWith(RobolectricTestRunner.class)
public class MgrPriceEditActivityTest {

    /**
     * Builds a fresh activity on each call, so one test can try several inputs without state
     * carried between them.
     */
    private MgrPriceEditActivity open() {
        Intent intent = new Intent().putExtra("title", "出价").putExtra("default_price_text", "默认出价");
        return Robolectric.buildActivity(MgrPriceEditActivity.class, intent).setup().get();
    }

    private void confirm(MgrPriceEditActivity activity) {
        activity.toorbar.findViewById(R.id.toolbar_confirm).performClick();
    }

    @Test
    public void confirmReturnsTheDefaultBidUnlessOneIsTyped() {
        MgrPriceEditActivity activity = open();
        assertEquals("默认出价", activity.defaultPriceBtn.getText().toString());
        confirm(activity);
        assertTrue(activity.isFinishing());
        assertEquals(MgrPriceEditActivity.RET_COMFIRM, shadowOf(activity).getResultCode());
        assertEquals("default", shadowOf(activity).getResultIntent().getStringExtra(MgrPriceEditActivity.RET_PRICE));

        activity = open();
        // Both tests select the typed-price frame before typing; the test with the untouched frame
        // gets "default" back.
        activity.userPriceFrame.performClick();
        activity.price.setText("99.99");
        confirm(activity);
        assertTrue(activity.isFinishing());
        assertEquals("99.99", shadowOf(activity).getResultIntent().getStringExtra(MgrPriceEditActivity.RET_PRICE));
    }

    @Test
    public void aTypedBidOutsideTheRangeOrNotANumberKeepsTheEditorOpen() {
        // 0.04 sits just under 0.05 and 100 just over 99.99, so both bounds are probed, and "abc"
        // covers a value that is not a number.
        for (String typed : new String[]{"0.04", "100", "abc"}) {
            MgrPriceEditActivity activity = open();
            activity.userPriceFrame.performClick();
            activity.price.setText(typed);
            confirm(activity);
            assertFalse(typed, activity.isFinishing());
            assertNotNull(typed, ShadowDialog.getLatestDialog());
            // Clearing the latest dialog means the next pass's assertNotNull can only see a dialog
            // raised by that pass.
            ShadowDialog.reset();
        }
    }
}
