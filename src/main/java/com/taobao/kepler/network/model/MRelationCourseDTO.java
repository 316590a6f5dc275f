/*
 * Related course entry: video ID, name and URL, description, image, update time string, lector
 * name, type, a separate Long id and a replay count.
 */
package com.taobao.kepler.network.model;

public class MRelationCourseDTO {

    public long videoId;

    public String desc;

    public String updateTime;

    public String imgUrl;

    public String videoName;

    public String videoUrl;

    public String lectorName;

    public int type;

    public Long id;

    public int replayCount;

    public MRelationCourseDTO() {
    }
}
