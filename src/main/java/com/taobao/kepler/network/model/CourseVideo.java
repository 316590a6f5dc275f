/*
 * One course video with its media and text fields, the lector name, replay, like and collect
 * counts, and the current user's like and collect flags. The flags and counts are boxed, so each
 * one can be null when no value was set.
 */
package com.taobao.kepler.network.model;

public class CourseVideo {
    public Integer type;
    public Long videoId;
    public Long replayCount;
    public String desc;
    public String imgUrl;
    public String updateTime;
    public Boolean hadZan;
    public Integer zanCount;
    public Boolean hadCollected;
    public Integer collectCount;
    public String videoUrl;
    public String lectorName;
    public String videoName;
    public String content;
}
