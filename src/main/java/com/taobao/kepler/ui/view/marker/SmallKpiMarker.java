/*
 * Chart marker view that finds one value TextView in its inflated layout. On each refresh it
 * writes the second entry's value, formatted with grouping and at most two decimals, or "----"
 * when there is no second entry.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;

import java.text.DecimalFormat;

public class SmallKpiMarker extends AdvanceMarkerView {

    /**
     * Public so that subclasses can restyle and refill it; it is set once in the constructor.
     */
    public TextView tv;
    public SmallKpiMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tv = (TextView) findViewById(R.id.cell_kpi_marker_val_first);
    }

    @Override
    public void refreshContent(Entry firstEntry, Entry secondEntry) {
        // A null second entry means there is no value to show, so a dash placeholder replaces the
        // stale text.
        if (secondEntry != null) {
            DecimalFormat formatter = new DecimalFormat(",###.##");
            tv.setText("" + formatter.format(secondEntry.getVal()));
        }else{
            tv.setText("----");
        }
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }
}
