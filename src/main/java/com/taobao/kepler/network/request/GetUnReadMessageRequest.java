/*
 * Parameterless request for MessageService.getUnReadMessageCount at version 1.0, with NEED_ECODE
 * and NEED_SESSION true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 未读消息数
 *
 */
public class GetUnReadMessageRequest extends BaseRequest{
	public String API_NAME = "mtop.kepler.MessageService.getUnReadMessageCount";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
