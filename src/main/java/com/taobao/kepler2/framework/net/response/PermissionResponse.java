/*
 * Login permission response holding identity, sub-account, group and push binding values, plus
 * login messages, all as strings.
 */
package com.taobao.kepler2.framework.net.response;

public class PermissionResponse extends BaseResponse {

	public String loginSuccess;//登录提示弹窗appmessage
	public String isSubAccount;
	public String nickname;
	public String custId;
	public String shopGroup;
	public String messageTip;
	public String agooBindUserId;
	public String memberId;
	public String wujieGray;
}
