/*
 * One course product: id, name, picture, total course count and the id of its newest course.
 */
package com.taobao.kepler.network.model;

public class CourseProduct {
    public int productId;
    public String name;
    public Integer totalCount;
    public Long newestCourseId;
    public String picUrl;
}
