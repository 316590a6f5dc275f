/*
 * Holds one subway activity together with the current user's application to it: dates, ad
 * location, quotas, descriptions, and the audit and application state. The static members give
 * names to the audit result codes and to a set of activity status words.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

/**
 * 地铁活动报名信息DTO
 */
public class CampaignApplyInfo {

    /**
     * Audit codes, with the same values as listed for auditStatus below: 0 not audited, 1 passed,
     * -1 rejected, -2 cancelled by the user.
     */
    public static int Audit_Ready = 0;
    public static int Audit_Pass  = 1;
    public static int Audit_Reject = -1;
    public static int Audit_Cancel = -2;
    /**
     * Activity status words, kept apart from the integer audit codes above. Like the codes, they
     * are static but not final, so an assignment anywhere changes the value for every reader.
     */
    public static String Camp_Finish = "finish";
    public static String Camp_Full ="full";
    public static String Camp_Cutoff = "cutoff";
    public static String Camp_Apply = "apply";
    public static String Camp_Applying = "applying";
    public static String Camp_Pay = "pay";
    public static String Camp_Fail = "fail";
    public static String Camp_Success = "success";
    public static String Camp_NullApply = "nullApply";

    public Long id;
    public String campName;   //＊活动名称
    public String campImgUrl; //＊活动图片地址
    public Integer feeType;  //＊活动费用类型
    /**
     * This field is a primitive, so an unset amount reads as 0.0, not null. The boxed Integer and
     * Double fields stay null instead.
     */
    public double amount ;     //＊ 活动金额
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
    /**
     * Longitude and latitude are boxed, so either can be null while the text address fields are
     * set.
     */
    public Double adsLongitude;//  经度
    public Double adsLatitude;//  纬度

    // 活动状态
    public String displayStatus;
    // 审核状态
    public Integer status;

    // 限制名额
    public int  limitQuota;
    // 报名名额
    public int applyQuota;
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

    public Long applyId;
}
