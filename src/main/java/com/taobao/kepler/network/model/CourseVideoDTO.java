/*
 * Describes one course video: its identity, display text, counters and playback address, plus the
 * viewer's collect and like flags.
 */
package com.taobao.kepler.network.model;

public class CourseVideoDTO {
    public Long videoId;
    public String videoName;
    public String imgUrl;
    public String lectorName;//讲师
    public String desc;
    public String content;
    public String updateTime;
    public Integer zanCount;
    public Integer collectCount;
    public Long replayCount;
    public String videoUrl;
    /**
     *视频类型
     *  0、旧视频
     *  1、直播视频
     *  2、网页地址
     *  3、图文
     */
    public Integer type;
    /**
     * These are Boolean wrappers with no default, so they may be null; unboxing them directly
     * throws a NullPointerException.
     */
    public Boolean hadCollected;
    public Boolean hadZan;
}
