/*
 * Serializable carousel entry set up by operations: activity id and status, image and click URLs,
 * a reserved isLoaded marker, and begin and end times, all held as strings.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

/**
 * 运营下发的商圈轮播图后台数据结构
 */
public class OpConfDTO implements Serializable {

    private static final long serialVersionUID = 1251404261249951577L;
    //活动ID
    public String activityId;
    //图片url
    public String imgUrl;
    //点击跳转的URL
    public String clickUrl;
    //预留字段，唯一标识“首页大图”“商圈大图”
    public String isLoaded;

    public String activityStatus;
    //起时时间
    public String beginTime;
    //结束时间
    public String endTime;
}
