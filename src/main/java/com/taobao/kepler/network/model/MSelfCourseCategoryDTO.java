/*
 * A course category with its name, ID and list of MSelfCourseDTO entries.
 */
package com.taobao.kepler.network.model;

import java.util.List;

//自有课程分类
public class MSelfCourseCategoryDTO {
    public String name; //分类名称
    public Integer categoryId;//分类ID
    public List<MSelfCourseDTO> courseList; //课程信息
}
