/*
 * Carries chooseUserId and inviteCode, both starting null, to the chooseloginuserv2 interface,
 * with version 1.0 and ecode and session flags preset.
 */
package com.taobao.kepler.network.request;

/**
 * 选择登录用户
 */
public class ChooseLoginUserRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.accountservice.chooseloginuserv2";

	public String VERSION = "1.0";

	public boolean NEED_ECODE = true;
	
	public boolean NEED_SESSION = true;

	/**
	 * 当前的chooseUserId
	 */
	public String chooseUserId;


	/**
	 * 邀请码
	 */
	public String inviteCode;
	
}
