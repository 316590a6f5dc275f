/*
 * Parameterless request for MessageService.getMessageConfig that implements IMTOPDataObject
 * directly rather than extending BaseRequest.
 */
package com.taobao.kepler.network.request;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 请求
 * 获取消息配置
 *
 */
public class GetMessageConfigRequest implements IMTOPDataObject {
	public String API_NAME = "mtop.kepler.MessageService.getMessageConfig";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
}
