/*
 * Holds one video course entry: media URLs, lecturer, text and counters. hadZan and hadCollected
 * are boxed Booleans that stay null when unset.
 */
package com.taobao.kepler.network.model;

public class CourseDTO {
    public Integer type;

    public Long videoId;

    public String imgUrl;

    public String videoName;

    public String videoUrl;

    public String lectorName;

    public String updateTime;

    public String content;
    public String desc;

    public Long replayCount;
    public Integer zanCount;
    public Integer collectCount;
    public Boolean hadZan;
    public Boolean hadCollected;
}
