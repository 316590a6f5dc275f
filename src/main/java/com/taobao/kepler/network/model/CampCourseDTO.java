/*
 * Holds one camp course with its lecturer, name, attachment, image URL list and survey status
 * code.
 */
package com.taobao.kepler.network.model;

import java.util.List;

public class CampCourseDTO {
    public Long id;
    public Long campId;
    public String lectorNick;
    public String courseName;
    public String courseAttachment;
    public List<String> courseAttachImgUrlList;
    public Integer surveyStatus;        //0未评价 1已评价
}
