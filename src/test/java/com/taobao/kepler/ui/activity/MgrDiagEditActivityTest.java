/*
 * Builds the diagnosis price editor from a JSON array passed in the trasnferData extra. The test
 * reaches each row through the list view's children and the wrapper each row keeps as its tag. It
 * types a price, confirms, then reads the result code and the trasnferData extra of the result
 * intent. The second test only checks that confirming with three rows finishes the activity.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taobao.kepler.R;
import com.taobao.kepler.host.Finger;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-17: the diagnosis price editor shows one row per keyword, keeps two decimals of a typed price and returns it on confirm. */
@RunWith(RobolectricTestRunner.class)
public class MgrDiagEditActivityTest {

    @Test
    public void confirmReturnsTheTypedPrices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MgrDiagEditActivity.class)
                .putExtra("trasnferData", "[{\"keyword\":\"shoes\",\"suggestPrice\":\"1.5\"},{\"keyword\":\"hats\",\"suggestPrice\":\"0.8\"}]");
        MgrDiagEditActivity edit = Robolectric.buildActivity(MgrDiagEditActivity.class, intent).setup().get();
        assertTrue(LocalMtop.shownTexts(edit).toString(), LocalMtop.shownTexts(edit).contains("shoes"));
        // the rows stand one under another
        assertTrue(edit.listView.getChildAt(1).getTop() > edit.listView.getChildAt(0).getTop());

        // Each row view carries its OptPriceChangeWrapper as its tag, which is how the test
        // reaches the row's price field without view ids.
        MgrDiagEditActivity.OptPriceChangeWrapper row = (MgrDiagEditActivity.OptPriceChangeWrapper) edit.listView.getChildAt(0).getTag();
        row.price.setText("2.345");
        // Typing 2.345 leaves 2.34: the third decimal is dropped, not rounded up to 2.35.
        assertEquals("2.34", row.price.getText().toString());

        edit.findViewById(R.id.toolbar_confirm_tv).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(MgrDiagEditActivity.RET_CODE_CONFIRM, shadowOf(edit).getResultCode());
        String json = shadowOf(edit).getResultIntent().getStringExtra("trasnferData");
        // The truncated 2.34 comes back in the returned JSON under setupPrice.
        assertTrue(json, json.contains("\"setupPrice\":\"2.34\""));
    }

    @Test
    public void withThreeRowsConfirmStaysWithinReach() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MgrDiagEditActivity.class)
                .putExtra("trasnferData", "[{\"keyword\":\"shoes\"},{\"keyword\":\"hats\"},{\"keyword\":\"socks\"}]");
        MgrDiagEditActivity edit = Robolectric.buildActivity(MgrDiagEditActivity.class, intent).setup().get();
        // Taps R.id.toolbar_confirm through the Finger helper, whereas the first test clicks
        // toolbar_confirm_tv directly; only the finishing state is checked, not the tap's return
        // value.
        Finger.tap(edit.findViewById(R.id.toolbar_confirm));   // the confirm (确定) icon
        assertTrue(edit.isFinishing());
    }
}
