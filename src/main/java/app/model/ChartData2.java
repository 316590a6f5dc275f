package app.model;

import java.util.ArrayList;

/**
 * 趋势图详细数据
 */
public class ChartData2 {
    //字段说明
    public String fieldName;
    //字段英文名
    public String field;
    //数据总合
    public String sumValue;
    //竖轴数据
    public ArrayList<Double> dataOfVertical;
    //横轴数据
    public ArrayList<String> dataOfHorizontal;
}
