/*
 * Chart marker variant that recolours the inherited value label and shows the first entry's value
 * instead of the second's. It uses the same number format and "----" placeholder as its parent.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class MgrSmallKpiMarker extends SmallKpiMarker {
    public MgrSmallKpiMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        // The parent constructor has already looked up tv, so it can be recoloured here. The
        // colour is a fixed ARGB literal.
        tv.setTextColor(0xfff87e26);
    }

    @Override
    public void refreshContent(Entry firstEntry, Entry secondEntry) {
        if (firstEntry != null) {
            // Groups thousands and keeps at most two decimals, so 12345.678 becomes "12,345.68"
            // with the default locale's symbols.
            DecimalFormat formatter = new DecimalFormat(",###.##");
            tv.setText("" + formatter.format(firstEntry.getVal()));
        } else {
            tv.setText("----");

        }
    }
}
