/*
 * Public-field filter set for the paged crowd group search named in API_NAME, sharing the paged
 * list base request with the adzone search.
 */
package com.taobao.kepler.zuanzhan.network.request;

/**
 * All filters, page length included, are boxed Longs with no initializer, so unset ones stay null.
 */
public class FindPagedCrowdHmByConditionRequest extends ZzMgrPagedListBaseRequest {

    /**
     * mtop.kepler.MZZTargetService.findPagedCrowdHmByCondition
     */
    public String API_NAME = "mtop.kepler.MZZTargetService.findPagedCrowdHmByCondition";

    /**
     * 投放计划状态
     */
    public Long campaignStatus;
    /**
     * 投放计划支付方式
     */
    public Long campaignPayType;
    /**
     * 投放组件ID
     */
    public Long adgroupId;
    /**
     * 页长
     */
    public Long pageSize;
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


    public String extMap = null;


    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;

}
