/*
 * Request for MessageService.getMessageById; msgId selects the message and stays 0 until the
 * caller assigns it.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据ID获取消息记录
 *
 */
public class GetMessageByIdRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.MessageService.getMessageById";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public long msgId = 0;
}
