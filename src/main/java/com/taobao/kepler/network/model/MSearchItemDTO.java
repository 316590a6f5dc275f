package com.taobao.kepler.network.model;

public class MSearchItemDTO {
    public String desc;
    public Long itemId;//直播或者视频的id
    public int type;// 1 直播 2 回放 3 课程 ；
    public int subType; //订阅 1是否订阅了该讲师：0没有订阅，1：已订阅, 2:已预约
    public String name;
}
