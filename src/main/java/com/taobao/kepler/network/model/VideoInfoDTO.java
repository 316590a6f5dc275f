/*
 * Minimal video record: primitive long id, name, integer type code and description.
 * VideoSummaryDTO has the same fields.
 */
package com.taobao.kepler.network.model;

/**
 * 视频信息
 */

public class VideoInfoDTO {
    public long videoId;
    public String videoName;
    /**
     * 0-旧视频，1-直播视频, 2-H5页面链接地址, 3-图文视频
     */
    public int type;
    public String desc;
}
