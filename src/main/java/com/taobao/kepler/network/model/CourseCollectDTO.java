/*
 * Course entry with description, type, video ID and video name, all held in private fields.
 */
package com.taobao.kepler.network.model;

public class CourseCollectDTO {

    private String desc;

    private String type;

    private Long videoId;

    private String videoName;

}
