package com.taobao.kepler2.ui.report.chart;

import java.util.List;

/**
 * Entry for comparing one metric over two time ranges. x1Vals and x2Vals hold each range's x
 * labels, indexed by getXIndex(), and are stored by reference.
 */
public class LineChartTimetEntry extends LineChartEntry {
    private  List<String> x1Vals;
    private  List<String> x2Vals;


    /**
     * @param y the value (y-axis)
     * @param x the index on the x-axis
     */
    public LineChartTimetEntry(float y, int x) {
        super(y, x);
    }

    /**
     * @param y     the value (y-axis)
     * @param x     the index on the x-axis
     * @param data  additional data
     */
    public LineChartTimetEntry(float y, int x, Object data) {
        super(y, x, data);
    }

    public List<String> getX1Vals() {
        return x1Vals;
    }

    public List<String> getX2Vals() {
        return x2Vals;
    }

    public void setX1Vals(List<String> x1Vals) {
        this.x1Vals = x1Vals;
    }

    public void setX2Vals(List<String> x2Vals) {
        this.x2Vals = x2Vals;
    }
}
