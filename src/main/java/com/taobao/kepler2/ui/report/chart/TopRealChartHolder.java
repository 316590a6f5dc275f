/*
 * Fills the header above the real-time chart: a title, two legend dots labelled today and
 * yesterday in the first two palette colors, and a note of how far today's data reaches. setData
 * fills these from the report cell and chart data. Tapping the title's right drawable opens a
 * prompt dialog with the metric's description and detail.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import base.BaseBindingDialog;
import com.taobao.kepler2.ui.widget.DrawableUtil;
import dialogs.RechargeDialogs;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ViewReportChartTopRealBinding;
import com.taobao.kepler.utils.DensityUtils;
import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReportRptChartBean;

/**
 * 顶部数据区
 */
public class TopRealChartHolder extends BaseBindingDialog<ViewReportChartTopRealBinding> {
    public static TopRealChartHolder create(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_report_chart_top_real, null, false);
        return new TopRealChartHolder(rootView);
    }

    public TopRealChartHolder(View rootView) {
        super(rootView);
        initLegends();
    }

    /**
     * Palette indices 0 and 1 are the ones the line chart uses for its base and compare series, so
     * the dots match the line colors. A 5 dp corner radius rounds each dot.
     */
    public final void initLegends() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ChartColors.lineAndLengendColors[0]);
        drawable.setCornerRadius(DensityUtils.dp2px(rootView.getContext(), 5.0F));
        binding.viewIncludeLegend1.viewOval.setBackground(drawable);

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(ChartColors.lineAndLengendColors[1]);
        drawable2.setCornerRadius(DensityUtils.dp2px(rootView.getContext(), 5.0F));
        binding.viewIncludeLegend2.viewOval.setBackground(drawable2);

    }

    /**
     * A null report cell leaves the header unchanged. The product name is prefixed only when
     * productIndex is 1 and a product is given.
     */
    public void setData(ReportRptBean rptBean, ReportRptChartBean.ChartCompareData chartItem, ProductDataSetting product, int productIndex) {
        if (rptBean == null) {
            return;
        }
        if (productIndex == 1 && product != null) {
            binding.tvTitle.setText(product.productName + "今日分时" + rptBean.desc);
        } else {
            binding.tvTitle.setText("今日分时" + rptBean.desc);
        }
        binding.viewIncludeLegend1.tvTvLegend.setText("今日");
        binding.viewIncludeLegend2.tvTvLegend.setText("昨日");
        bindTitleClick(rptBean);
        // The hour shown is the number of today's values minus one, never below 0: 15 values give
        // "截止今日14:00", and an empty list gives 00:00. The note is hidden when today's series for
        // the target is absent.
        if (chartItem == null
                || chartItem.base == null
                || chartItem.base.yaxis == null
                || chartItem.base.yaxis.get(rptBean.target) == null) {
            binding.tvRightPrompt.setVisibility(View.GONE);
        } else {
            binding.tvRightPrompt.setVisibility(View.VISIBLE);
            binding.tvRightPrompt.setText(String.format(
                    "截止今日%02d:00",
                    Math.max(chartItem.base.yaxis.get(rptBean.target).size() - 1, 0)));
        }
    }

    /**
     * A new DrawableUtil is attached on every setData call. Only the right drawable reacts, and it
     * uses the report cell captured at bind time.
     */
    public final void bindTitleClick(final ReportRptBean rptBean) {
        new DrawableUtil(binding.tvTitle, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onLeft(View v, Drawable drawable) {

            }

            @Override
            public void onRight(View v, Drawable drawable) {
                if (rptBean != null) {
                    RechargeDialogs.showFormPromptDialog(getContext(), rptBean.desc, rptBean.targetDetail);
                }
            }
        });
    }
}
