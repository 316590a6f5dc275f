package com.taobao.kepler.network.model;

import java.io.Serializable;

public class MTrainingDTO implements Serializable{
    //培训ID
	public long trainingId;
    //培训名称
    public String trainingName;
    //培训描述
    public String trainingDesc;
    //开始时间
    public String beginTime;
    //开始时间
    public int beginTimeHour;
    //开始时间
    public int beginTimeMinute;
    //结束时间
    public String endTime;
    //讲师ID
    public Long lectorId;
    //讲师
    public String lector;

    /**
     * A nested lector object, null when absent.
     */
    public MLectorDTO lectorDTO;
    //状态
    public int status;
    //状态描述
    public String statusDesc;
    //报名人数
    public int applyCount;
    //最新更新时间
    public String lastModifiedTime;
    //房间号
    public String roomPassword;
    //驳回原因
    public String rejectRoomReason;
    //总名额
    public Integer totalQuota;
    //剩余名额
    public Integer leftQuota;
    //点赞数量
    public Integer zanCount;
    //课程评论数量
    public int commentCount;
    //是否点过赞
    public Boolean hadZan = false;
    //是否可以进入直播间
    public Boolean canGotoRoom = false;
    //剩余时间
    public String timeLeft;
    //剩余时间 单位毫秒
    public Long timeLeftLong;

    public String videoUrl;
    //回放数量
    public Integer broadcastCount;
    //收藏数量
    public Integer collectCount = 0;

}
