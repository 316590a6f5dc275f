package com.taobao.kepler.network.model;

/**
 * Short video summary: id, name, description and an int type, the same fields as VideoItem.
 */
public class VideoSummary {
    public long videoId;
    public String videoName;
    public String desc;
    public int type;
}
