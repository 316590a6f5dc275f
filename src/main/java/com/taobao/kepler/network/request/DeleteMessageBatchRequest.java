package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 删除消息
 * 要实现序列化
 */
public class DeleteMessageBatchRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.MessageService.deleteMessageBatch";
	
	/**
	 * 版本
	 */
	public String VERSION = "1.0";
	
	/**
	 * 是否需要ecode
	 */
	public boolean NEED_ECODE = true;
	
	/**
	 * 是否需要session
	 */
	public boolean NEED_SESSION = true;
	
	/**
	 * 消息id
	 */
	public List<Long> messageIdList;


}
