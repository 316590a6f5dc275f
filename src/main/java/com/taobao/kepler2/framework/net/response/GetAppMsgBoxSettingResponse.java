/*
 * Response bean with the message box do-not-disturb status and its start and end times, all as
 * strings.
 */
package com.taobao.kepler2.framework.net.response;

public class GetAppMsgBoxSettingResponse extends BaseResponse {
	public String notReceivingStatus;//免打扰接收状态，true=设置免打扰接收，false=不设置免打扰从,空、null、FALSE也都为不设置免打扰接收
	public String notReceivingStartTime;//免打扰接收开始时间 hh:mm
	public String notReceivingEndTime;//免打扰接收结束时间 hh:mm
}
