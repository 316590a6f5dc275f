/*
 * Hourly chart data: horizontal labels and vertical values for both the today line and the
 * yesterday line, plus the field key, its readable name and a summed value.
 */
package com.taobao.kepler.network.model;

import java.util.ArrayList;

/**
 * 时报报表的曲线图部分 DTO
 */

public class MReportHourChartDTO {
    public ArrayList<Double>  todayDataOfVertical; //曲线图主线纵轴的数据（能够跟随用户滑动的那条）
    public ArrayList<String>  todayDataOfHorizontal; //曲线图主线横轴的数据（能够跟随用户滑动的那条）
    public ArrayList<Double>  yesterdayDataOfVertical; //曲线图副线纵轴的数据（不能够跟随用户滑动的那条）
    public ArrayList<String>  yesterdayDataOfHorizontal; //曲线图副线横轴的数据（不能够跟随用户滑动的那条）
    public String field; //时报内容的统计字段
    public String fieldName; //统计字段的可读字段名称
    public String sumValue; //该字段昨天的值
}
