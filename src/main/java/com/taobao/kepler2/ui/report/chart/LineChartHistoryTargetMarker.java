/*
 * Fills the marker for a chart that compares two report metrics at one x position. The title is
 * the x-axis label of that position. cell1 shows e1 with its base metric and cell2 shows e2 with
 * its compare metric, and each value goes through the inherited format. Its own field lookups
 * return the same views the parent found, so the parent's width-fitting onMeasure still applies to
 * them.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

/**
 * 指标对比marker
 */
public class LineChartHistoryTargetMarker extends LineChartMarker {
    private final TextView tvTitle ;
    private final LineChartMarkerCell cell1;
    private final LineChartMarkerCell cell2;

    public LineChartHistoryTargetMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTitle =        findViewById(R.id.tv_title);
        cell1 =  findViewById(R.id.view_marker_cell1);
        cell2 =  findViewById(R.id.view_marker_cell2);
    }

    @Override
    public void refreshContent(Entry e1, Entry e2) {
        // The position comes from e1 when present, else from e2; with both null the title keeps
        // its previous text.
        if((e1!=null||e2!=null)){
            int position = (e1==null?e2.getXIndex():e1.getXIndex());
            tvTitle.setText(XAxis.get(position));
        }
        boolean cell1v = false;
        if(e1 instanceof LineChartTargetEntry){
            LineChartTargetEntry chartTargetEntry = (LineChartTargetEntry) e1;
            if(chartTargetEntry.getBaseRptBean()!=null){
                cell1v = true;
                cell1.setLegendColor(chartTargetEntry.getBindColor());
                ReportRptBean baseRptBean = chartTargetEntry.getBaseRptBean();
                cell1.setData(baseRptBean.desc, format(baseRptBean, e1.getVal()));
            }
        }
        boolean cell2v = false;
        if(e2 instanceof LineChartTargetEntry){
            LineChartTargetEntry chartTargetEntry = (LineChartTargetEntry) e2;
            // e2 is described by its compare metric, not its base one; a cell whose entry lacks
            // the matching metric stays hidden.
            if(chartTargetEntry.getCompareRptBean()!=null){
                cell2v = true;
                cell2.setLegendColor(((LineChartEntry)e2).getBindColor());
                ReportRptBean compareRptBean = chartTargetEntry.getCompareRptBean();
                cell2.setData(compareRptBean.desc,format(compareRptBean,e2.getVal()));
            }
        }
        // Visibility is set last so that any cell not filled in this call is hidden.
        cell1.setVisibility(cell1v?VISIBLE:GONE);
        cell2.setVisibility(cell2v?VISIBLE:GONE);
    }

    @Override
    public void refreshContent(Entry e, Entry e1, Entry entry1) {

    }

    @Override
    public int getXOffset(float v) {
        return 0;
    }

    @Override
    public int getYOffset(float v) {
        return 0;
    }

}
