package com.taobao.kepler.network.model;

public class MActivityInfoDTO {
    public String clickUrl;//点击链接
    public String imgUrl;//图片链接
    public long activityId;//活动Id
    public int positionId;//位置Id(用于埋点)
    public long positionIdUt;//位置编号(用于埋点)
}
