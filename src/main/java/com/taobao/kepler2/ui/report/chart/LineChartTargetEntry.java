package com.taobao.kepler2.ui.report.chart;

import com.taobao.kepler2.framework.net.response.report.ReportRptBean;

/**
 * Entry for comparing two metrics. The history target marker shows cell1 only when the base bean
 * is set, and cell2 only when the compare bean is set.
 */
public class LineChartTargetEntry extends LineChartEntry {
    private ReportRptBean compareRptBean;


    /**
     * @param y the value (y-axis)
     * @param x the index on the x-axis
     */
    public LineChartTargetEntry(float y, int x) {
        super(y, x);
    }

    /**
     * @param y     the value (y-axis)
     * @param x     the index on the x-axis
     * @param data  additional data
     */
    public LineChartTargetEntry(float y, int x, Object data) {
        super(y, x, data);
    }

    @Override
    public ReportRptBean getBaseRptBean() {
        return baseRptBean;
    }

    public ReportRptBean getCompareRptBean() {
        return compareRptBean;
    }

    @Override
    public void setBaseRptBean(ReportRptBean baseRptBean) {
        this.baseRptBean = baseRptBean;
    }
    public void setCompareRptBean(ReportRptBean compareRptBean) {
        this.compareRptBean = compareRptBean;
    }
}
