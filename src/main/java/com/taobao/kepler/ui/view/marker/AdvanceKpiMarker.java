/*
 * Fills a chart marker with one or two formatted entry values. The primary entry's text is always
 * written into tvSecond first. In single mode that text is copied into tvFirst and the second row
 * is hidden; otherwise the second row is shown and tvFirst takes the second entry's value. Both
 * offset methods return zero.
 */
package com.taobao.kepler.ui.view.marker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;

import java.text.DecimalFormat;

public class AdvanceKpiMarker extends AdvanceMarkerView {

    public TextView tvFirst;
    public TextView tvSecond;
    public LinearLayout llFirst;
    public LinearLayout llSecond;


    /**
     * Looks up all four views once, so the layout passed in must contain these ids or the fields
     * stay null.
     */
    public AdvanceKpiMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvFirst = (TextView) findViewById(R.id.cell_kpi_marker_val_first);
        tvSecond = (TextView) findViewById(R.id.cell_kpi_marker_val_second);
        llFirst = (LinearLayout) findViewById(R.id.cell_kpi_marker_item_first);
        llSecond = (LinearLayout) findViewById(R.id.cell_kpi_marker_item_second);
    }

    @Override
    public void refreshContent(Entry primary, Entry second) {

        if(primary != null){
            double val = primary.getVal();
            // ",###.##" groups thousands and keeps at most two decimals, so 1234.567 shows as
            // "1,234.57" and 5.0 as "5".
            DecimalFormat df = new DecimalFormat(",###.##");
            tvSecond.setText(df.format(val));
        }else{
            tvSecond.setText("----");
        }

        // Single mode copies the text already set in tvSecond, so tvSecond must be filled before
        // this branch.
        if(isSingleMode()){
            tvFirst.setText(tvSecond.getText());
            llSecond.setVisibility(GONE);
        }else{
            // The row is made visible again because an earlier single-mode refresh may have hidden
            // it.
            llSecond.setVisibility(VISIBLE);
            if(second != null){
                double val = second.getVal();
                DecimalFormat df = new DecimalFormat(",###.##");
                tvFirst.setText(df.format(val));
            }else{
                tvFirst.setText("----");
            }
        }


    }

    /**
     * Zero means this method adds no x shift for any position.
     */
    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float xpos) {
        return 0;
    }

}
