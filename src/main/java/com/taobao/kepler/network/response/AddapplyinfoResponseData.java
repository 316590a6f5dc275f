/*
 * Holds the result of adding an apply record as public fields: the applicant's identity and
 * contact details, apply and record status codes, creation, change and apply dates, and the
 * campaign the record targets.
 */
package com.taobao.kepler.network.response;

import app.report.model.CampaignInfo;

import java.util.Date;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AddapplyinfoResponseData implements IMTOPDataObject {
    public Long userId;

    public Long campId;

    public String companyName;

    public Integer campType;

    public Long sellerSum;

    public String occupation;

    public String wangwang;

    public String signCodeImgUrl;

    public Long id;

    public Integer sellerType;

    public String personName;

    public CampaignInfo subwayCampDTO;

    public String mobilePhone;

    public Integer applyStatus;

    public String email;

    public Date applyTime;

    public Integer status;

    public Date gmtModified;

    public Date gmtCreate;

}
