/*
 * One banner: its image, a type code for what a tap does, the H5 address used by type 2, and the
 * video and lecturer it shows.
 */
package com.taobao.kepler.network.model;

public class VideoBannerDTO {
    public String imgUrl;
    public Integer type;//页面关联类型：0.不做操作 1.点击播放视频 2.点击跳转H5页面
    public String navUrl;//点击跳转H5地址
    public Long videoId;
    public String videoName;
    public String desc;
    public String lectorName;//讲师
}
