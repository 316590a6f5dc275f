/*
 * Holds one video course; type, videoId and replayCount are primitives that read 0 when unset,
 * while id may be null.
 */
package com.taobao.kepler.network.model;

public class VideoCourseDTO {
    public int type;

    public Long id;

    public long  videoId;

    public String imgUrl;

    public String videoName;

    public String videoUrl;

    public String lectorName;

    public String updateTime;

    public int replayCount;
    public String desc;
}
