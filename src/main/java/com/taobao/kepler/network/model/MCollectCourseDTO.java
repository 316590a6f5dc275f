/*
 * Collected course with description, a type code, video ID and name; the primitive fields start at
 * 0.
 */
package com.taobao.kepler.network.model;

public class MCollectCourseDTO {

    public String desc;

    public int type;

    public long videoId;

    public String videoName;

    public MCollectCourseDTO() {
    }
}
