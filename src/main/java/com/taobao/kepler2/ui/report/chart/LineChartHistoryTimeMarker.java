/*
 * Fills the marker for one metric drawn over two time ranges. Each entry carries its own label
 * lists, so cell1 takes its label from e1's x1Vals and cell2 takes its label from e2's x2Vals,
 * both at the entry's x index. The title is e1's metric description.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.util.List;

/**
 * 指标对比marker
 * 展现对比指标 某一天的 2个同一指标表格数据
 */
public class LineChartHistoryTimeMarker extends LineChartMarker {
    private final TextView tvTitle ;
    private final LineChartMarkerCell cell1;
    private final LineChartMarkerCell cell2;

    public LineChartHistoryTimeMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTitle =        findViewById(R.id.tv_title);
        cell1 =  findViewById(R.id.view_marker_cell1);
        cell2 =  findViewById(R.id.view_marker_cell2);
    }

    @Override
    public void refreshContent(Entry e1, Entry e2) {
        // Both cells start hidden and are shown only when their entry supplies a label, so nothing
        // from an earlier point lingers.
        cell1.setVisibility(GONE);
        cell2.setVisibility(GONE);
        if(e1 instanceof LineChartTimetEntry){
            LineChartTimetEntry mapEntry1 = (LineChartTimetEntry) e1;
            ReportRptBean baseRptBean = mapEntry1.getBaseRptBean();
            if(baseRptBean!=null){
                tvTitle.setText(baseRptBean.desc);
            }
            List<String> xAxis1 = mapEntry1.getX1Vals();
            // The size check skips a cell whose index is past its label list, for example index 7
            // with only seven labels.
            if(xAxis1 !=null&&xAxis1.size()>e1.getXIndex()){
                cell1.setLegendColor(((LineChartEntry)e1).getBindColor());
                // format falls back to the plain float text when baseRptBean is null.
                cell1.setData(xAxis1.get(e1.getXIndex()),format(baseRptBean,e1.getVal()));
                cell1.setVisibility(VISIBLE);
            }
        }
        if(e2 instanceof LineChartTimetEntry){

            LineChartTimetEntry mapEntry2 = (LineChartTimetEntry)e2;
            // The title stays as it was set from e1; e2 only fills cell2, using its own metric's
            // formatter.
            ReportRptBean baseRptBean = mapEntry2.getBaseRptBean();
            List<String> xAxis2 = mapEntry2.getX2Vals();
            if(xAxis2 !=null&&xAxis2.size()>e2.getXIndex()){
                cell2.setLegendColor(((LineChartEntry)e2).getBindColor());
                cell2.setData(xAxis2.get(e2.getXIndex()),format(baseRptBean,e2.getVal()));
                cell2.setVisibility(VISIBLE);
            }
        }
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
