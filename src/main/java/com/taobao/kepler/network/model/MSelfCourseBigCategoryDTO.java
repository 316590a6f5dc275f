package com.taobao.kepler.network.model;

// 课程搜索结果页大的分类分组
public class MSelfCourseBigCategoryDTO {
    public String name;                   // 本分类名称
    public int productId;                 // 产品ID
    public String picUrl;                 // 分类图片
    public Long newestCourseId;           // 本分类中, 最新的课程阿ID
    public Integer totalCount;              // 本产品的总lesson个数
}
