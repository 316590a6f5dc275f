/*
 * Parameters for the account daily report query over recent days; dayType is a string defaulting
 * to "0", not a number.
 */
package com.taobao.kepler.network.request;

public class FindAccountRptDailyDataOfLastDaysRequest extends BaseRequest {

    /**
     * 接口名称
     */
    public String API_NAME = "mtop.kepler.AccountService.findAccountRptDailyDataOfLastDays";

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

    /**
     * Starts null, and nothing here restricts its value.
     */
    public String field = null;

    /**
     * 查询天数类型
     */
    public String dayType = "0";

}
