/*
 * Data holder for one chart series: the field, its display name, a total, and lists of horizontal
 * labels and vertical values.
 */
package app.report.model;

import java.util.ArrayList;

public class ChartData2 {
    public String field;    //数据字段
    public String fieldName;    //字段显示名称
    public String sumValue;  //纵轴数据：本期累计总计
    //date/number; 各数据count
    public ArrayList<String> dataOfHorizontal;
    public ArrayList<Double> dataOfVertical;
}
