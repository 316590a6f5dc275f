/*
 * Response bean carrying the message box unread count as a string.
 */
package com.taobao.kepler2.framework.net.response;

public class GetAppMsgBoxUnreadCountResponse extends BaseResponse {
	public String unreadMsgCount;
}
