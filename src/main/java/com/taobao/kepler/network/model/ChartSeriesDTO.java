/*
 * Holds one chart series as a list of horizontal labels and a list of vertical Double values,
 * tagged with a field key and display name.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

/**
 * 图形统计展示子单元
 */
public class ChartSeriesDTO {
    public String field;
    public String fieldName;
    public ArrayList<String> dataOfHorizontal;
    public ArrayList<Double> dataOfVertical;
}
