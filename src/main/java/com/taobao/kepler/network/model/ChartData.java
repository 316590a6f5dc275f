/*
 * One chart for a single field: labels for the horizontal axis and numeric values for the vertical
 * axis.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

public class ChartData {
    public String field; //字段
    public String fieldName;//字段名字
    public ArrayList<String> dataOfHorizontal;//水平轴数据
    public ArrayList<Double> dataOfVertical;//垂直轴数据
}
