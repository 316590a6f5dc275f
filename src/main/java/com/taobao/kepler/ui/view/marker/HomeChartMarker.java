/*
 * Shows one value in a single text view: the second entry's value when present, otherwise the
 * primary entry's, formatted with thousands grouping and at most two decimals.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;

import java.text.DecimalFormat;

/**
 * 首页走势图Marker
 */

public class HomeChartMarker extends AdvanceMarkerView {

    public TextView tv;

    public HomeChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tv = (TextView) findViewById(R.id.cell_kpi_marker_val_first);
    }

    @Override
    public void refreshContent(Entry primary, Entry second) {
         // The second entry takes priority, so a second value of 1500 shows as "1,500". The
         // primary entry is read only when second is null.
         if(second != null){
             DecimalFormat df = new DecimalFormat(",###.##");
             tv.setText(""+df.format(second.getVal()));
         }else{
             DecimalFormat df = new DecimalFormat(",###.##");
             tv.setText(""+df.format(primary.getVal()));
         }

    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    /**
     * Zero means this method adds no y shift.
     */
    @Override
    public int getYOffset(float xpos) {
        return 0;
    }
}
