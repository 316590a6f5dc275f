package com.taobao.kepler.network.model;

public class CampaignFieldDTO { //字段解释
    public String key; //即关键字
    public String name; //关键字对应的解释
}
