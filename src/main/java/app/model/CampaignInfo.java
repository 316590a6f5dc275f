/*
 * Mutable public-field holder for one campaign, with no logic: its ids, statuses, address and
 * coordinates, descriptions, campaign and application time windows, organizer contacts, fee and
 * quota numbers and audit state.
 */
package app.model;

import java.util.Date;

public class CampaignInfo {
    public Long id;
    public Integer status;
    public Integer subwayCampStatus;
    public String campForm;
    public String campName;
    public String adsArea;
    public String adsProvince;
    public String adsCity;
    public String adsDetail;
    public Double adsLatitude;
    public Double adsLongitude;
    public String wirelessDesc;
    public String pcDesc;
    public Date campStartTime;
    public Date campEndTime;
    public Date applyStartTime;
    public Date applyEndTime;
    public Long campCreator;
    public String workerWangwang;
    public String organizerAlipayAccount;
    public String organizerCity;
    public String campImgUrl;
    public Integer feeType;
    /**
     * Unlike the boxed fields, amount is a primitive that starts at 0.0, so it is never null.
     */
    public double amount = 0.0;
    public Integer applyQuota;
    public Integer limitQuota;
    public Integer auditStatus;
    public String blackAttachmentUrl;
    public Integer crowd;

    public String displayStatus;
    //是否全网展示
    public Integer isAllShow;

}
