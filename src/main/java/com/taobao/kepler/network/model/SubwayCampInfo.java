package com.taobao.kepler.network.model;

import java.util.Date;

/**
 * 地铁活动信息DTO
 */
public class SubwayCampInfo {
    public Long id;
    public String campName;   //＊活动名称
    public String campImgUrl; //＊活动图片地址
    public Integer feeType;  //＊活动费用类型
    /**
     * Defaults to 0.0, so a missing amount reads as zero.
     */
    public double amount = 0.0;     //＊ 活动金额
    // 活动形式
    public String campForm;
    // 报名人群
    public Integer crowd;
    public Date applyStartTime;//＊报名开始时间
    public Date applyEndTime;//＊报名结束时间
    public Date campStartTime;//＊活动开始时间
    public String organizerCity;//所在城市
    public Date campEndTime;//＊活动结束时间
    public String adsProvince;//  广告投放省级区域
    public String adsCity;//  广告投放城市级区域
    public String adsArea;//  广告投放区域级区域
    public String adsDetail;//  广告投放街道/乡镇级区域
    public Double adsLongitude;//  经度
    public Double adsLatitude;//  纬度

    // 活动状态
    public String displayStatus;
    // 审核状态
    public Integer status;

    // 限制名额
    public Integer  limitQuota;
    // 报名名额
    public Integer applyQuota;
    // 是否全部展示
    public Integer isAllShow;

    // 活动创建者
    public Long campCreator;

    // 黑名单附件URL
    public String blackAttachmentUrl;

    // 旺旺账号
    public String workerWangwang;
    // 当前活动报名状态
    public Integer subwayCampStatus;
    // 组织者的支付宝账户
    public String organizerAlipayAccount;

    // PC端描述
    public String pcDesc;

    // 无线端描述
    public String wirelessDesc;

    // 审核结果（-1：拒绝，0：未审核，1：通过，-2：用户取消）
    public Integer auditStatus;
}
