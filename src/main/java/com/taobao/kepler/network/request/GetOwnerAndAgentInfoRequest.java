/*
 * Parameterless request for AccountService.getOwnerAndAgentInfo at version 1.0, with NEED_ECODE
 * and NEED_SESSION both true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取账户所有者及代理信息
 *
 */
public class GetOwnerAndAgentInfoRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.AccountService.getOwnerAndAgentInfo";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
}
