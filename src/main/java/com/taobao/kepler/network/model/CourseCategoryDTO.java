/*
 * Groups a course category's id and name with its list of CourseVideoDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CourseCategoryDTO {
    public Integer categoryId;
    public String name;
    public List<CourseVideoDTO> courseList;
}
