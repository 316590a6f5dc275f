/*
 * Describes the account query with real-time totals; it carries only the API name, version and
 * flags, with no parameters.
 */
package com.taobao.kepler.network.request;

/**
 * AccountService.getAccountAndRealTimeTotal
 * 账户
 */

public class GetAccountAndRealTimeTotalRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.AccountService.getAccountAndRealTimeTotal";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
