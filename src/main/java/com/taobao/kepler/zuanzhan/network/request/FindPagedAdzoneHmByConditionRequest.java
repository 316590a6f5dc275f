/*
 * Public-field filter set for the paged adzone group search named in API_NAME, built on the paged
 * list base request.
 */
package com.taobao.kepler.zuanzhan.network.request;

/**
 * Each filter is a boxed Long with no initializer, so any filter the caller leaves unset stays
 * null rather than 0.
 */
public class FindPagedAdzoneHmByConditionRequest extends ZzMgrPagedListBaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.findPagedAdzoneHmByCondition
     */
    public String API_NAME = "mtop.kepler.MZZAdzoneBindService.findPagedAdzoneHmByCondition";

    /**
     * 投放计划状态
     */
    public Long campaignStatus;
    /**
     * 投放计划支付类型
     */
    public Long campaignPayType;
    /**
     * 推广单元ID
     */
    public Long adgroupId;
    /**
     * 投放计划ID
     */
    public Long campaignId;
    /**
     * 投放计划类型
     */
    public Long campaignType;
    /**
     * 推广单元状态
     */
    public Long adgroupStatus;
    /**
     * 页内记录数
     */
    public Long pageSize;


    public String extMap = null;


    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;

}
