/*
 * Course card data: video ID and name, lector name, type, two description lines, a navigation URL
 * and an image URL.
 */
package com.taobao.kepler.network.model;

public class MHotCourseDTO {

    public Long videoId;

    public String videoName;

    public String lectorName;

    public Integer type;

    public String desc;

    public String descTwo;

    public String navUrl;

    public String imgUrl;

    public MHotCourseDTO() {
    }
}
