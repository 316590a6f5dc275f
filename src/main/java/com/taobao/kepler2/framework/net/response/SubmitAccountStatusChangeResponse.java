/*
 * Result of an account status change: a success flag and a message each for activation and logout.
 */
package com.taobao.kepler2.framework.net.response;

public class SubmitAccountStatusChangeResponse extends BaseResponse {

	public boolean activateSuc;
	public String activateMsg;

	public boolean logoutSuc;
	public String logoutMsg;
}
