package com.taobao.kepler.network.request;

/**
 * Optional fields are boxed and start null, so unset can be told apart from 0. isSetDiscount and
 * isSetBudget pair with discount and budget.
 */
public class UpdateCampaignDetailRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.CampaignService.updateCampaign";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 必须 ； 推广计划ID
     */
    public long campaignId = 0;
    /**
     * 可选 ；0x01无线（开关），0x10pc端（开关）
     */
    public Integer platformStatus;
    /**
     * 可选 ；点击折扣
     */
    public Integer discount;
    /**
     * 可选 ；无线平台折扣,选填：0（不优化）|1（优化）|2(强制更新折扣)
     */
    public Integer mobileDescr;
    /**
     * 可选 ；PC平台折扣,选填：0（不优化）|1（优化）|2(强制更新折扣)
     */
    public Integer computerDescr;
    /**
     * 可选 ；是否更新折扣，1：更新折扣，0 不更新折扣
     */
    public Integer isSetDiscount;
    /**
     * 可选 ； 预算，0表示不限预算
     */
    public Long budget;
    /**
     * 可选 ；是否更新预算，1：更新预算，0 不更新预算
     */
    public Integer isSetBudget;

}
