/*
 * Holds one activity slot: the activity and position ids plus the image and click-through URLs.
 */
package com.taobao.kepler.network.model;

public class ActivityPosition {
    public long activityId; //	活动id
    public String clickUrl;         //	点击跳转url
    public String imgUrl;           //	图片链接地址
    public long positionId; //	广告位编码
}
