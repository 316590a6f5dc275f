/*
 * Data holder for a campaign: status codes, creator, application and run date ranges, location
 * with coordinates, descriptions, organizer and audit fields. Boxed types let absent values stay
 * null.
 */
package app.report.model;

import java.util.Date;

public class CampaignInfo {
    public Long id;
    public Integer subwayCampStatus;    //活动状态
    public String displayStatus;   //活动状态名称
    public Long campCreator;    //创建者id
    public Integer crowd;
    public String campForm;
    public String campName;
    public Date applyStartTime;   //报名起始日期
    public Date applyEndTime;   //报名结束日期
    public Date campStartTime;  //活动开始时间
    public Date campEndTime;    //活动结束时间
    public Integer feeType;
    public Integer applyQuota;
    public Integer limitQuota;
    public String adsArea;  //区域
    public String adsProvince;  //省份
    public String adsCity;    //城市
    public String adsDetail; //详情
    public Double adsLatitude;   //经纬度
    public Double adsLongitude;  //经纬度
    public Integer isAllShow;
    public String pcDesc;
    public String wirelessDesc;
    public String workerWangwang;
    public String organizerAlipayAccount;
    public String organizerCity;
    public String blackAttachmentUrl;
    public Integer auditStatus;
    public Integer status;
    public String campImgUrl;

    /**
     * A primitive, so it starts at zero rather than null; the float literal 0f widens to 0.0.
     */
    public double amount = 0f;
}
