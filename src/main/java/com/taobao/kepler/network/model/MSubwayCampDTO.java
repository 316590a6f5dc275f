package com.taobao.kepler.network.model;

import java.util.Date;

// camp
public class MSubwayCampDTO {
    // 活动id
    public Long id;
    // 活动创建者
    public Long campCreator;
    // 创建者类型经营者1 服务商2 营销中心3 系统默认4
    public Integer crowd;
    // 活动形式
    public String campForm;
    // PC描述
    public String pcDesc;
    // 无线描述
    public String wirelessDesc;
    // 活动图片链接url
    public String campImgUrl;
    // 活动名
    public String campName;
    // 地址区域
    public String adsArea;
    // 地址经度
    public Double adsLongitude;
    // 地址纬度
    public Double adsLatitude;
    // 地址城市
    public String adsCity;
    // 报名结束时间
    public Date applyEndTime;
    // 报名开始时间
    public Date applyStartTime;
    // 活动结束时间
    public Date campEndTime;
    // 活动开始时间
    public Date campStartTime;
    // 费用类型
    public Integer feeType;
    // 活动限额
    public Integer limitQuota;
    // 活动状态
    public String displayStatus;

    // 表单相关的
    // 活动地址--省份
    public String adsProvince;
    // 活动地址--详情
    public String adsDetail;
    // 金额
    public double amount = 0;
    // 活动人数限额
    public Integer applyQuota;
    /**
     * Integer status kept apart from the String displayStatus and from auditStatus and
     * subwayCampStatus. Setting one never updates the others. Being boxed, it can be null, and
     * unboxing a null throws NullPointerException.
     */
    public Integer status;
    // 活动黑名单的附件
    public String blackAttachmentUrl;
    // 组织者旺旺
    public String workerWangwang;
    // 组织者支付宝账号
    public String organizerAlipayAccount;
    // 组织者城市
    public String organizerCity;
    // 地铁营地审核状态
    public Integer auditStatus;
    // 地铁营地状态1 线上 0全部
    public Integer subwayCampStatus;
    // 是否全销售可见
    public Integer isAllShow;
}
