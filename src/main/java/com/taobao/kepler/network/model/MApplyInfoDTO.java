/*
 * Application record tying a user to a camp: applicant contact fields, status codes, apply, create
 * and modify dates as java.util.Date, camp and seller type codes, a contact QR image URL and a
 * nested MSubwayCampDTO.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

public class MApplyInfoDTO {

    public Long id;
    public Long sellerSum;
    public Long userId;
    public String personName;
    public String wangwang;
    public String companyName;
    public String mobilePhone;
    public String email;
    public String occupation;
    public Long campId;
    public Integer applyStatus;
    public Date applyTime;
    public Integer status;
    public Integer campType;//1,推广人，2代理商
    public Integer sellerType;//卖家类型，2比稿商家，1其他
    public Date gmtCreate;
    public Date gmtModified;
    public String signCodeImgUrl;//微信联系二维码
    public MSubwayCampDTO subwayCampDTO;

    public MApplyInfoDTO() {
    }
}
