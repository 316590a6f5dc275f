/*
 * Parameters for a paged list of keyword diagnosis details within one campaign; campaignId and
 * pageNo both start at 0, and extMap, typed Object, starts null.
 */
package com.taobao.kepler.network.request;

/**
 * API to find keyword diagnose details.
 */
public class FindKeywordDiagnoseDetailDTOListRequest extends BaseRequest {
    public String API_NAME = "mtop.kepler.DiagnoseService.findKeywordDiagnoseDetailDTOList";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;

    public Object extMap;
    public long campaignId = 0;
    public long pageNo = 0;
}
