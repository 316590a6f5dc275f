package com.taobao.kepler.network.model;

public class AdgroupFieldDTO { //字段解释
    public String key; //即关键字,具体值参照该表中的key字段.
    public String name; //关键字对应的解释
}
