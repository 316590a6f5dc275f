/*
 * Fuller form of an activity slot, adding a separate long identifier for the slot next to its
 * position code.
 */
package com.taobao.kepler.network.model;

public class ActivityPositionDetail {
    public long activityId;         //	*活动id
    public String clickUrl;                 //	*点击跳转url
    /**
     * An int here, while ActivityPosition keeps positionId as a long.
     */
    public int positionId;          //	*广告位编码
    public String imgUrl;                   //	*图片链接地址
    public long positionIdUt;       //	*广告唯一标识

}
