/*
 * Creates the chart's top legend holder once, choosing its kind from the mode given at
 * construction, and exposes that holder and its view.
 */
package com.taobao.kepler2.ui.report.chart;

import android.content.Context;
import android.view.View;

import base.BaseBindingDialog;

/**
 * 报表图表顶部的数据展示
 */
public class ReportChartTopLegendBuilder {
    public final LengendMode mode;
    public BaseBindingDialog legend;//holder

    public ReportChartTopLegendBuilder(Context context, LengendMode mode) {
        this.mode = mode;
        initLegend(context);
    }

    public final void initLegend(Context context) {
        // A null mode throws here, because a switch on a null enum fails before any case is
        // checked.
        switch (mode) {
            case REAL:
            // Any mode other than OFFLINE gets the real-time holder.
            default:
                legend = TopRealChartHolder.create(context);
                break;
            case OFFLINE:
                legend = OfflineTopChartHolder.create(context);
                break;
        }
    }

    public BaseBindingDialog getLegend() {
        return legend;
    }

    public View getView(){
        return legend.getView();
    }
    public enum LengendMode {
        REAL, OFFLINE
    }

}
