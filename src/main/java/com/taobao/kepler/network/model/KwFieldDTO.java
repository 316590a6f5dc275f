package com.taobao.kepler.network.model;

public class KwFieldDTO { //字段说明
    public String key; //关键字
    public String name; //对关键字的解释
}
