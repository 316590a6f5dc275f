/*
 * Parameterless request for AccountService.getLoginInfoV2 at version 1.0, with NEED_ECODE and
 * NEED_SESSION both true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 登录账号信息获取
 *
 */
public class GetLoginInfoRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.AccountService.getLoginInfoV2";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
