/*
 * Checks that KpiListCellTextView hands its text and colour to its first child TextView, keeps it
 * to one line, and sets or clears a right-hand compound drawable by resource id.
 */
package com.taobao.kepler.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The KPI list cell's header text: text, colour and a right-hand icon that id 0 clears (TVUtils). */
@RunWith(RobolectricTestRunner.class)
public class KpiListCellTextViewTest {

    @Test
    public void showsTextAndRightIconAndClearsItWithZero() {
        KpiListCellTextView cell = new KpiListCellTextView(RuntimeEnvironment.getApplication());
        cell.setText("PV");
        cell.setTextColor(0xFF333333);
        TextView text = (TextView) cell.getChildAt(0);
        assertEquals("PV", text.getText().toString());
        assertEquals(0xFF333333, text.getCurrentTextColor());
        assertEquals(1, text.getMaxLines());

        cell.setRightDrawable(R.drawable.account_optimize);
        // Compound drawables come in the order left, top, right, bottom, so index 0 is the left
        // icon and index 2 the right one.
        Drawable[] icons = text.getCompoundDrawables();
        assertNull(icons[0]);
        assertNotNull(icons[2]);

        // A resource id of 0 removes the right icon instead of loading a drawable.
        cell.setRightDrawable(0);
        icons = text.getCompoundDrawables();
        assertNull(icons[2]);
    }
}
