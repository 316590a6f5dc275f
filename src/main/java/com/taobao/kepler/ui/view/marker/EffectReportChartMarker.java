/*
 * Marker that shows a single value formatted with thousands grouping, taking the second entry when
 * present and the first otherwise.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.ui.view.chart.HomeChartMarker;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class EffectReportChartMarker extends HomeChartMarker {

    public EffectReportChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        // tv is inherited from HomeChartMarker; its text color is fixed once at construction.
        tv.setTextColor(0xFFF87E26);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Entry e2) {

        if (e2 != null) {
            // Groups thousands and keeps at most two decimals, so 1234.5 becomes 1,234.5.
            NumberFormat nf = new DecimalFormat(",###.##");
            tv.setText(""+ nf.format(e2.getVal()));
        } else if (e != null) {
            NumberFormat nf = new DecimalFormat(",###.##");
            tv.setText("" + nf.format(e.getVal()));
        } else {
            tv.setText("----");
        }

    }
}
