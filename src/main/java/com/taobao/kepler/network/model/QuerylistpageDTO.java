/*
 * Holds one subway camp entry of a list page, with its schedule, quota, fee, address and organizer
 * details. The static strings name camp status values and the static ints name audit state codes.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

public class QuerylistpageDTO {

    //地铁营地status对应枚举
    public static String Camp_NullApply = "nullApply";

    public static String Camp_Applying = "applying";

    public static String Camp_Fail = "fail";

    public static String Camp_Apply = "apply";

    public static String Camp_Success = "success";

    public static String Camp_Cutoff = "cutoff";


    public static String Camp_Full = "full";

    public static String Camp_Sign = "sign";

    public static String Camp_Pay = "pay";

    public static String Camp_Finish = "finish";


    /**
     * Audit codes as plain ints: Ready 0, Pass 1, Reject -1, Cancel -2.
     */
    public static int Audit_Ready = 0;
    public static int Audit_Pass = 1;
    public static int Audit_Reject = -1;

    public static int Audit_Cancel = -2;



    /**
     * 活动id
     */
    public Long id;

    /**
     * 报名Id
     */
    public Long applyId;

    /**
     * 活动创建者
     */
    public Long campCreator;

    /**
     * 活动形式。
     */
    public String campForm;

    /**
     * PC描述
     */
    public String pcDesc;

    /**
     * 无线描述
     */
    public String wirelessDesc;

    /**
     * 活动图片链接url
     */
    public String campImgUrl;

    /**
     * 活动名称
     */
    public String campName;

    /**
     * 地址区域
     */
    public String adsArea;

    /**
     * 地址城市
     */
    public String adsCity;

    /**
     * 报名截止时间
     */
    public Date applyEndTime;

    /**
     * 活动报名开始时间
     */
    public Date applyStartTime;

    /**
     * 活动结束时间
     */
    public Date campEndTime;

    /**
     * 活动开始时间
     */
    public Date campStartTime;

    /**
     * 费用类型1免费,2收费
     */
    public Integer feeType;

    /**
     * 可报名限额
     */
    public int applyQuota;

    /**
     * 已报名限额
     */
    public int limitQuota;

    /**
     * Status as text, kept apart from the Integer status field below.
     */
    public String displayStatus;

    // 表单相关的
    public String adsDetail;

    /**
     * Primitive double, so it reads 0 when never set and can't be null, unlike the boxed fields
     * here.
     */
    public double amount;//金额

    // 黑名单相关
    // 活动状态
    public Integer status;
    // 活动黑名单的附件
    public String blackAttachmentUrl;
    // 组织者旺旺
    public String workerWangwang;
    // 组织者支付宝账号
    public String organizerAlipayAccount;
    // 组织者城市
    public String organizerCity;


    // 地铁营地添加提交接口

    public Integer crowd;

    public String adsProvince;

    /**
     * Boxed Double, so longitude and latitude can be null where no coordinates were set.
     */
    public Double adsLongitude;

    public Double adsLatitude;

    /**
     * Boxed Integer; check for null before unboxing it to compare with the int Audit_ codes above.
     */
    public Integer auditStatus;

    public Integer subwayCampStatus;//地铁营地状态1 线上 0全部

    public Integer isAllShow;//是否全销售可见
}
