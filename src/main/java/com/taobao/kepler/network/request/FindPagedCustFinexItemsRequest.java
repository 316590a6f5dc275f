/*
 * Parameters for a page of customer finex items between two time strings; unlike the other paged
 * requests here, pageNo starts at 1 rather than 0.
 */
package com.taobao.kepler.network.request;

/**
 * API to find paged customer finex items.
 */
public class FindPagedCustFinexItemsRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.AccountService.findPagedCustFinexItems";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public long pageNo = 1L;
    public String startTimeStr;
    public String endTimeStr;
}
