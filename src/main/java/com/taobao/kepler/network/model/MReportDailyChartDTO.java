package com.taobao.kepler.network.model;

import java.util.ArrayList;

/**
 * 日报报表的曲线图部分 DTO
 */

public class MReportDailyChartDTO {
    public ArrayList<String>  dataOfHorizontal; //曲线图横轴的数据
    public ArrayList<Double>  dataOfVertical; //曲线图纵轴的数据
    public String field; //日报内容的统计字段
    public String fieldName; //统计字段的可读字段名称
    public String sumValue; //该字段昨天的值
}
