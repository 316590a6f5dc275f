/*
 * Public-field parameters for one adzone group's detail query, built on the paged list base
 * request.
 */
package com.taobao.kepler.zuanzhan.network.request;

/**
 * The ID fields start at 0L, so they are non-null unless a caller assigns null.
 */
public class FindAdzoneHmDetailRequest extends ZzMgrPagedListBaseRequest {

    /**
     * mtop.kepler.MZZAdzoneBindService.findAdzoneHmDetail
     */
    public String API_NAME = "mtop.kepler.MZZAdzoneBindService.findAdzoneHmDetail";

    /**
     * 投放计划ID
     */
    public Long campaignId = 0L;
    /**
     * 广告位分组ID
     */
    public Long adzoneHmId = 0L;
    /**
     * 推广单元ID
     */
    public Long adgroupId = 0L;

    /**
     * 页内记录数
     */
    public long pageSize = 0;



    public String extMap = null;


    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;
}
