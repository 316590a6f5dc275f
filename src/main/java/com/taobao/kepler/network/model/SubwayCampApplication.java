/*
 * One user's application to a subway activity: applicant and contact details, application time and
 * review status, the sign-in code image URL, and the activity itself as a nested SubwayCampInfo.
 * applyStatus and status are two separate Integer fields.
 */
package com.taobao.kepler.network.model;

import java.util.Date;

/*
* 报名的信息
* */
public class SubwayCampApplication {
    public Long id;
    public Long userId;            //发起报名用户的Id
    public Long campId;            //活动的ID
    public String wangwang;        //用户的旺旺号
    public Integer sellerType;
    public String personName;      //　＊姓名
    public String occupation;      //　＊职业
    public String companyName;     //　＊公司名称
    public Integer campType;       //　＊活动形式
    public Long sellerSum;         //　＊商家总数
    public Date applyTime;         //　＊报名时间
    public String email;           //　＊活动负责人邮箱
    public Integer applyStatus;    //　报名审核状态
    public String signCodeImgUrl;  //　签到码的URL地址
    public String mobilePhone;     //　活动负责人的电话号码
    public Date gmtCreate;         //　创建时间
    public Date gmtModified;       //　修改时间
    /**
     * Holds the full activity record, so the activity's own dates, quotas and audit state come
     * with the application.
     */
    public SubwayCampInfo subwayCampDTO;
    public Integer status;
}
