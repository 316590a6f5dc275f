/*
 * Holds one camp activity as public fields with no logic: the camp and application periods,
 * address and coordinates, quotas, fee data and display flags.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

public class CampaignActivityDTO {
    //related to MTOP response , camel
    public Long id;
    public String campName;
    public String campImgUrl;
    public Integer crowd;
    /**
     * The camp and application periods are kept as java.util.Date values.
     */
    public Date campStartTime;
    public Date campEndTime;
    public Date applyStartTime;
    public Date applyEndTime;
    public String adsProvince;
    public String adsCity;
    public String adsArea;
    public String adsDetail;
    public Double adsLongitude;
    public Double adsLatitude;
    public String organizerAlipayAccount;
    /**
     * limitQuota and applyQuota are separate fields; no relation between them is enforced here.
     */
    public Integer limitQuota;
    public String workerWangwang;
    public Integer status; //0下线  1上线
    public Integer auditStatus;
    public String displayStatus;
    public Integer applyQuota;
    public Long campCreator;
    public String pcDesc;
    public String wirelessDesc;
    public String blackAttachmentUrl;
    public Integer feeType;//0 交通费  1  劳务费
    /**
     * A primitive set to 0 by default, so unlike the boxed fields it is never null and reads 0
     * when unset.
     */
    public double amount = 0;
    public Integer isAllShow;
    public String  organizerCity;

    public String campForm; //线上沙龙,大牛讲盘,小二讲盘,约盘互动,盘友经验分享

    public Integer subwayCampStatus;
}
