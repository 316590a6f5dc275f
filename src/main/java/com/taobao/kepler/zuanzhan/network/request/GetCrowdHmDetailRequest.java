/*
 * Public-field parameters for a crowd group detail query on the paged list base request.
 */
package com.taobao.kepler.zuanzhan.network.request;

public class GetCrowdHmDetailRequest extends ZzMgrPagedListBaseRequest {
    /**
     * crowdHmType is a boxed Long left null; crowHmId, the other IDs and pageSize are longs
     * starting at 0.
     */
    public String API_NAME = "mtop.kepler.MZZTargetService.getCrowdHmDetail";

    /**
     * 人群类型
     */
    public Long crowdHmType;

    /**
     * 人群Id
     */
    public long crowHmId = 0 ;
    /**
     * 投放Id
     */
    public long campaignId= 0 ;
    /**
     * 推广Id
     */
    public long adgroupId= 0 ;

    /**
     * 页内记录数
     */
    public long pageSize = 0;


    public String VERSION = "1.0";

    public boolean NEED_ECODE = true;

    public boolean NEED_SESSION = true;

    public String extMap = null;
}
