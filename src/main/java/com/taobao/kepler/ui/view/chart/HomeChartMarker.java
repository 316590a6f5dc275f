/*
 * Marker for the home charts: it shows one highlighted value in a single TextView and applies no
 * position offset.
 */
package com.taobao.kepler.ui.view.chart;

import android.content.Context;
import android.widget.TextView;

import app.resources.ViewIds;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 自定义图表，拖动部分
 */

public class HomeChartMarker extends AdvanceMarkerView {

    public TextView tv;

    public HomeChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);

        // Each marker layout passed in must contain this id; otherwise tv is null and
        // refreshContent throws.
        tv = (TextView)findViewById(ViewIds.cell_kpi_marker_val_first);

    }

    @Override
    public void refreshContent(Entry e, Entry compareEntry) {
        // compareEntry's value is shown when it is present. ",###.##" groups thousands and keeps
        // at most two decimals, so 1234.5 shows as 1,234.5 and 3.0 shows as 3.
        if(compareEntry != null){
            NumberFormat formatter = new DecimalFormat(",###.##");
            String val= formatter.format(compareEntry.getVal());

            tv.setText(""+val);
        }else{
            NumberFormat formatter = new DecimalFormat(",###.##");
            String val= formatter.format(e.getVal());

            tv.setText(""+val);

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

    /**
     * The three-entry variant leaves the text unchanged.
     */
    @Override
    public void refreshContent(Entry e, Entry compareEntry, Entry thirdEntry) {}
}
