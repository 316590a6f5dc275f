/*
 * Builds the header shown above a realtime report chart: a title, two colored legend markers
 * labelled today and yesterday, and a prompt giving the last hour that has data. The constructor
 * inflates nothing itself; create inflates the layout and the constructor colors the two legend
 * dots. setData then fills the texts from the report cell, the optional product cell and the chart
 * data, and hooks the title's right drawable to a dialog that shows the cell's description and
 * detail.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartTopRealBinding;
import com.taobao.kepler.utils.DimenUtil;
import com.taobao.kepler2.common.view.BaseViewLoader;
import com.taobao.kepler2.framework.net.response.report.ReportProductCell;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;
import com.taobao.kepler2.ui.widget.Dialoghelper;
import com.taobao.kepler2.ui.widget.DrawableUtil;

public class RealLegend extends BaseViewLoader<ViewReportChartTopRealBinding> {

    public RealLegend(View view) {
        super(view);
        init();
    }

    public static RealLegend create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_report_chart_top_real, null, false);
        RealLegend realLegend = new RealLegend(view);
        return realLegend;
    }

    /**
     * Colors 0 and 1 match the line colors RealtimeChartLoader.ySet picks for today (index 0) and
     * yesterday (index 1), so each dot matches its curve; the 5dp radius rounds the dot.
     */
    private void init() {
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(ChartConstants.lineAndLengendColors[0]);
        gradientDrawable1.setCornerRadius(DimenUtil.dp2px(mView.getContext(), 5));
        mViewBinding.viewIncludeLegend1.viewOval.setBackground(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(ChartConstants.lineAndLengendColors[1]);
        gradientDrawable2.setCornerRadius(DimenUtil.dp2px(mView.getContext(), 5));
        mViewBinding.viewIncludeLegend2.viewOval.setBackground(gradientDrawable2);
    }

    /**
     * The listener keeps the data passed here and checks it for null only when the right drawable
     * is tapped.
     */
    private void setQuestionListener(ReportRptBean data){
        new DrawableUtil(mViewBinding.tvTitle, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onRight(View v, Drawable drawable) {
                if(data != null){
                    Dialoghelper.showFormPromptDialog(getContext(), data.desc, data.targetDetail);
                }
            }

            @Override
            public void onLeft(View v, Drawable drawable) {

            }
        });
    }


    public void setData(ReportRptBean cell,
                        ReportRptChartBean.ChartCompareData chartCell,
                        ReportProductCell productCell,
                        int chartType) {
        // A null cell leaves every view as it was, including any earlier title and prompt.
        if(cell == null){
            return;
        }

        //设置标题
        if(chartType == 1 && productCell != null){
            // Chart type 1 with a product prefixes the product name; a null productName would
            // print as "null" through string concatenation.
            mViewBinding.tvTitle.setText("" + productCell.productName + "今日分时" + cell.desc);
        }else{
            mViewBinding.tvTitle.setText("今日分时" + cell.desc);
        }

        //设置legend
        mViewBinding.viewIncludeLegend1.tvTvLegend.setText("今日");
        mViewBinding.viewIncludeLegend2.tvTvLegend.setText("昨日");

        setQuestionListener(cell);

        // 设置最后一个截止时间
        if (chartCell == null
                || chartCell.base == null
                || chartCell.base.yaxis == null
                || chartCell.base.yaxis.get(cell.target) == null) {
            mViewBinding.tvRightPrompt.setVisibility(View.GONE);
        } else {
            mViewBinding.tvRightPrompt.setVisibility(View.VISIBLE);
            // The hour is today's point count minus one, read from the series keyed by
            // cell.target; e.g. 15 points give "截止今日14:00", and an empty list is clamped by max to
            // 00:00.
            mViewBinding.tvRightPrompt.setText(String.format("截止今日%02d:00", Math.max(chartCell.base.yaxis.get(cell.target).size() - 1, 0)));
        }
    }
}
