/*
 * Request for all message types with unread counts that sends no parameters; only interface name,
 * version and flags are set.
 */
package com.taobao.kepler.network.request;

/**
 * 查询所有消息类型及未读数
 * 要实现序列化
 */
public class FindAllMessageTypeRequest extends BaseRequest {

	public String API_NAME = "mtop.kepler.MessageService.findAllMessageTypeAndUnReadCount";
	
	public String VERSION = "1.0";
	
	public boolean NEED_ECODE = true;
	
	public boolean NEED_SESSION = true;
}
