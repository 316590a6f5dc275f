/*
 * Describes a product series: integer id, name, newest course id, course total and picture
 * address. productId is a primitive int, so it reads 0 when unset.
 */
package com.taobao.kepler.network.model;

public class ProductSeriesDTO {
    public int productId;
    public String name;
    /*
    * 最新课程id
    * */
    public Long newestCourseId; 
    /*
    * 课程总数
    * */
    public Integer totalCount;
    /*
    * 图片地址
    * */
    public String picUrl;
}
