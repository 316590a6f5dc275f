package com.taobao.kepler.network.model;

//自有课程实体
public class MSelfCourseDTO {
    public String videoName; //课程名称
    public String desc; //课程描述
    public Long videoId; //课程ID
    public String updateTime; //更新时间
    public String videoUrl; // 课程视频地址
    public String lectorName; //讲师姓名
    public String imgUrl; //图片
    public Long replayCount; // 回放数量
    public Integer zanCount; // 点赞数量
    public Integer collectCount; // 收藏数量
    public Boolean hadZan; // 是否已赞过
    public Integer type; //课程类型(回放)
    public Boolean hadCollected; // 是否已收藏
    public String content; // 播放页展示的内容
}
