/*
 * Request for ZZMessageService.getMessageDetail that keeps its API name, version, flags and its
 * extMap, msgType and msgId parameters in private fields, reachable only through getters and
 * setters. Until setMsgId and setMsgType are called, both ids read 0, and extMap stays null until
 * setExtMap runs.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取消息详情
 *
 */
public class GetMessageDetailRequest extends BaseRequest {
	private String API_NAME = "mtop.kepler.ZZMessageService.getMessageDetail";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String extMap = null;
	private long msgType = 0;
	private long msgId = 0;
	
	
	public String getAPI_NAME() {
		return API_NAME;
	}
	public String getExtMap() {
		return extMap;
	}
	public long getMsgId() {
		return msgId;
	}
	public long getMsgType() {
		return msgType;
	}
	public String getVERSION() {
		return VERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	/**
	 * The API name, version and both flags can be changed on each instance through these setters,
	 * because they are plain fields rather than constants.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public void setMsgType(long msgType) {
		this.msgType = msgType;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	
}
