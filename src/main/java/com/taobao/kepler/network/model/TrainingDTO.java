package com.taobao.kepler.network.model;

public class TrainingDTO {
    public long trainingId;
    public String trainingName;
    public String trainingDesc;
    public String beginTime;
    public String endTime;
    public Integer zanCount;
    /**
     * status is a primitive int and starts at 0.
     */
    public int status;
    /**
     * 0 无，1 未开始，2 回看
     * 3 配了cidurl,但是现在没有讲堂, 跳H5登陆ELE页面
     * 4 系统错误，显示errormessage, 不可进入
     * 5 今日已满万，不可进入
     * 6 已满员， 报名
     * 7 可报名 （已报名, 已领取）, 参加(已报名 已过期), 已报，报名(报名被驳回)
     */
    public String statusDesc;
    public String videoUrl;
    /**
     * Only collectCount has a default here. The other boxed counters can be null.
     */
    public Integer collectCount = 0;
    public Boolean hadZan;
    public Integer totalQuota;//总名额
    public Integer leftQuota;//剩余名额
    public String lastModifiedTime;//最后修改时间
    public String lector;//api返回
    public Long lectorId;
    public LectorInfoDTO lectorDTO;
    public String timeLeft;//倒计时
    /**
     * applyCount is a primitive int, so it reads as 0 when unset.
     */
    public int applyCount;//已报名
    public Integer broadcastCount;//直播期间 表示直播间精彩次数
    public Boolean canGotoRoom; // 是否有权限去直播间
    public String roomPassword; // 直播间密码
    /**
     * Numeric form of the countdown shown in timeLeft, in milliseconds.
     */
    public Long timeLeftLong; // 倒计时剩余毫秒数
    public String rejectRoomReason; // 进入直播间权限被驳回原因
}
