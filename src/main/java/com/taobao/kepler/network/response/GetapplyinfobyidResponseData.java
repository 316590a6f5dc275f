/*
 * Holds one apply record fetched by id: applicant and contact details, apply and record status,
 * campaign info, a coupon list of untyped objects and a sign-in number. It also carries dates for
 * the record, the apply, currentTime and payEndTime.
 */
package com.taobao.kepler.network.response;

import app.report.model.CampaignInfo;

import java.util.Date;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetapplyinfobyidResponseData implements IMTOPDataObject {
    public Date currentTime;

    public Date payEndTime;

    public String companyName;

    public Integer campType;

    public Long sellerSum;

    public String occupation;

    public String wangwang;

    public String signCodeImgUrl;

    public Long id;

    public List<Object> campCouponList;

    public Integer sellerType;

    public String personName;

    public CampaignInfo subwayCampDTO;

    public Integer signInNo;

    public String mobilePhone;

    public Integer applyStatus;

    public Long campId;

    public String email;

    public Date applyTime;

    public Integer status;

    public Date gmtModified;

    public Date gmtCreate;

    public Long userId;

}
