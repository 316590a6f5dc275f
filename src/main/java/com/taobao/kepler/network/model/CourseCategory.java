/*
 * A named course category with the videos in it.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CourseCategory {
    public Integer categoryId;
    public String name;
    public List<CourseVideo> courseList;
}
