package com.taobao.kepler.network.model;

import java.util.List;

// course
public class MSubwayCampCourseDTO {
    // 课程id
    public Long id;

    /**
     * Boxed Long, so it can be null; check it before unboxing to a long.
     */
    public Long campId;

    // 课程名
    public String courseName;

    // 讲师
    public String lectorNick;

    // 课程附件
    public String courseAttachment;

    // 课程附件图片
    public List<String> courseAttachImgUrlList;

    // 课后问卷链接状态 1拼装好，0未拼好
    public Integer surveyStatus;
}
