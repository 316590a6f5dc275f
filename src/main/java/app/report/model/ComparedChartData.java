/*
 * Data holder for a chart comparing two days: one total plus separate horizontal and vertical
 * value lists for today and for yesterday.
 */
package app.report.model;

import java.util.ArrayList;

public class ComparedChartData {
    public String field;    //数据字段
    public String fieldName;    //字段显示名称
    public String sumValue;  //纵轴数据：本期累计总计
    //date/number; 各数据count
    public ArrayList<String> todayDataOfHorizontal;
    public ArrayList<Double> todayDataOfVertical;
    //date/number;各数据count
    public ArrayList<String> yesterdayDataOfHorizontal;
    public ArrayList<Double> yesterdayDataOfVertical;
}
