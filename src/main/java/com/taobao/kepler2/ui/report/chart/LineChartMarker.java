/*
 * Base marker for the realtime line chart: a title naming the x position and two cells for the
 * today and yesterday series. Subclasses reuse its format helper and its onMeasure, which sizes
 * the popup to the widest of the title and the cells. Each subclass expects a layout with
 * tv_title, view_marker_cell1 and view_marker_cell2.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.AdvanceMarkerView;
import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler.R;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

import java.text.DecimalFormat;

/**
 * 单线marker，分为两种展示形式，一种是实时多个线指标，一种是 历史记录一个指标
 */
public class LineChartMarker extends AdvanceMarkerView {
    /**
     * One DecimalFormat is shared by all format calls of this marker, and its pattern is replaced
     * before every use that has a pattern.
     */
    DecimalFormat df = new DecimalFormat();

    private final TextView tvTitle;
    private final LineChartMarkerCell cell1;
    private final LineChartMarkerCell cell2;
    private final Paint paint;


    public LineChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTitle = findViewById(R.id.tv_title);
        cell1 = findViewById(R.id.view_marker_cell1);
        cell2 = findViewById(R.id.view_marker_cell2);
        paint = new Paint();
    }

    private int getTitleWidth() {
        String title = tvTitle.getText().toString();
        paint.setTextSize(tvTitle.getTextSize());
        // Returns the measured title text width plus 30dp of room, in pixels.
        return (int) (paint.measureText(title) + DensityUtils.dp2px(getContext(), 30));
    }

    /**
     * 格式化展示
     * @param baseRptBean
     * @param value
     * @return
     */
    public String format(ReportRptBean baseRptBean, float value) {
        // Without a bean or a pattern the value prints through String.valueOf, so 12.5 gives
        // "12.5"; with pattern "#,##0.00", 1234.5 gives "1,234.50".
        String format = String.valueOf(value);
        if (baseRptBean != null && !TextUtils.isEmpty(baseRptBean.formatter)) {
            df.applyPattern(baseRptBean.formatter);
            format = df.format(value);
        }
        return format;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the layout has no tv_title, the incoming spec is used unchanged in a single pass.
        if (tvTitle != null) {

            // The first pass measures the children so that the cells' widths are known before the
            // marker width is fixed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 调用父类的该方法可以重画出整个View的大小
            // The widest of cell1, a visible cell2 and the title, plus 4dp, is forced EXACTLY for the second pass.
            int cell2Width = cell2.getVisibility() == VISIBLE ? cell2.getMeasuredWidth() : 0;
            int width = Math.max(Math.max(cell1.getMeasuredWidth(), cell2Width), getTitleWidth()) + DensityUtils.dp2px(getContext(), 4);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        }
        // Measures again with the fixed width so that the children are laid out to it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void refreshContent(Entry e1, Entry e2) {
        // The title uses the x-axis label at e1's index, or at e2's index when e1 is null; with
        // both null it keeps the old text.
        if ((e1 != null || e2 != null)) {
            int position = e1 == null ? e2.getXIndex() : e1.getXIndex();
            String xAxis = (String) XAxis.get(position);
            tvTitle.setText("分时时间 " + xAxis);
        }

        // Each cell is shown exactly when its entry exists. cell1 is labelled today and cell2
        // yesterday, and each is colored by its entry's bound color.
        cell1.setVisibility(e1 == null ? GONE : VISIBLE);
        cell2.setVisibility(e2 == null ? GONE : VISIBLE);
        if (e1 instanceof LineChartEntry) {
            cell1.setLegendColor(((LineChartEntry) e1).getBindColor());
            cell1.setData("今日", format(((LineChartEntry) e1).baseRptBean, e1.getVal()));
        }
        if (e2 instanceof LineChartEntry) {
            cell2.setLegendColor(((LineChartEntry) e2).getBindColor());
            cell2.setData("昨日", format(((LineChartEntry) e2).baseRptBean, e2.getVal()));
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
