package com.taobao.kepler.network.model;

public class KwReportDataDTO {
    public String key; //关键字
    public String name; //对该关键字的解释
    public String type; //分为效果和质量两种
    public String value; //对应key值类型的值。
}
