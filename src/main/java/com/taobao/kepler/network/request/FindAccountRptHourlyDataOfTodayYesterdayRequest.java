/*
 * Parameters for the account hourly report of today and yesterday, carrying only a field string
 * that starts null beside the preset flags.
 */
package com.taobao.kepler.network.request;

public class FindAccountRptHourlyDataOfTodayYesterdayRequest extends BaseRequest {

    /**
     * 接口名称
     */
    public String API_NAME = "mtop.kepler.AccountService.findAccountRptHourlyDataOfTodayYesterday";

    /**
     * 版本
     */
    public String VERSION = "1.0";

    /**
     * 是否需要ecode
     */
    public boolean NEED_ECODE = true;

    /**
     * 是否需要session
     */
    public boolean NEED_SESSION = true;

    public String field = null;

}
