package app.model;

import java.util.ArrayList;

/**
 * 趋势图详细数据
 */
public class ChartCompareData {
    //字段说明
    public String fieldName;
    //字段英文名
    public String field;
    //数据总合
    public String sumValue;
    //昨日竖轴数据
    public ArrayList<Double> yesterdayDataOfVertical;
    //昨日横轴数据
    public ArrayList<String> yesterdayDataOfHorizontal;
    //今日竖轴数据
    public ArrayList<Double> todayDataOfVertical;
    //今日横轴数据
    public ArrayList<String> todayDataOfHorizontal;
}
