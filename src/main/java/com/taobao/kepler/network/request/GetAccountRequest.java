/*
 * Describes the account balance query: only the API name, version and ecode/session flags, with no
 * parameters.
 */
package com.taobao.kepler.network.request;

/**
 * AccountService.getAccount
 * 获取账户余额
 */

public class GetAccountRequest extends BaseRequest {

    public String API_NAME = "mtop.kepler.AccountService.getAccount";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
}
