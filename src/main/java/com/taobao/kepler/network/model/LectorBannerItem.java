/*
 * One lector banner: a video id and name, a lector name, an image, a navigation URL, two
 * description texts and a type code.
 */
package com.taobao.kepler.network.model;

public class LectorBannerItem {
    public Integer type;
    public String desc;
    public String imgUrl;
    public String lectorName;
    public String navUrl;
    public Long videoId;
    public String videoName;
    public String descTwo;
}
