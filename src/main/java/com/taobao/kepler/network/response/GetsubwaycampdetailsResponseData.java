/*
 * Camp detail payload mixing boxed numbers, dates, strings and lists with a few primitive counts
 * and flags.
 */
package com.taobao.kepler.network.response;

import java.util.Date;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetsubwaycampdetailsResponseData implements IMTOPDataObject {
    /**
     * Boxed Long, Integer and Double fields read null when absent, so unboxing them without a
     * check throws NullPointerException.
     */
    public Long id;
    public String blackAttachmentUrl;
    public Long applyId;
    public String campName;
    public String campForm;
    public String adsProvince;
    public String adsCity;
    public String adsArea;
    public String adsDetail;
    public Double adsLatitude;
    public Double adsLongitude;
    public Date campStartTime;
    public Date campEndTime;
    public Date applyStartTime;
    public Date applyEndTime;
    public Double distance;
    public Integer status;
    public Long amount;
    public String campImgUrl;
    public Integer crowd;
    public String workerWangwang;
    public Long campCreator;
    public String organizerCity;
    public Date payEndTime;
    public Date currentTime;
    public Integer feeType;
    public String wirelessDesc;
    public String pcDesc;
    public Integer isAllShow;
    /**
     * Elements are typed as Object, so readers must check and cast each entry.
     */
    public List<Object> campCouponList;
    public String displayStatus;
    public Integer subwayCampStatus;
    public Integer auditStatus;
    public Integer surveyStatus;
    public List<Object> subwayCampCourseDTOList;
    public Integer signInNo;


    /**
     * Primitive ints default to 0; the explicit zanCount = 0 and hadZan = false below only restate
     * the Java defaults.
     */
    public int applyQuota;
    public int limitQuota;
    public String organizerAlipayAccount;
    public int zanCount = 0;
    public int commentCount;
    public boolean hadZan = false;


}
