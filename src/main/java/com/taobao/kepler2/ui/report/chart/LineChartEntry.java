package com.taobao.kepler2.ui.report.chart;

import android.os.Parcel;

import com.github.mikephil.charting.data.Entry;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

/**
 * Entry that also carries the report metric used to format its value and the colour of its legend
 * dot in markers. Until set, these are null and 0.
 */
public class LineChartEntry extends Entry {
      protected  ReportRptBean baseRptBean;
      protected int bindColor;

    /**
     * @param y the value (y-axis)
     * @param x the index on the x-axis
     */
    public LineChartEntry(float y, int x) {
        super(y, x);
    }

    /**
     * @param y     the value (y-axis)
     * @param x     the index on the x-axis
     * @param data  additional data
     */
    public LineChartEntry(float y, int x, Object data) {
        super(y, x, data);
    }

    /**
     * This constructor only passes the parcel to Entry; baseRptBean and bindColor stay unset.
     */
    public LineChartEntry(Parcel in) {
        super(in);
    }

    public ReportRptBean getBaseRptBean() {
        return baseRptBean;
    }
    public int getBindColor() {
        return bindColor;
    }
    public void setBaseRptBean(ReportRptBean baseRptBean) {
        this.baseRptBean = baseRptBean;
    }
    public void setBindColor(int bindColor) {
        this.bindColor = bindColor;
    }
}
