/*
 * Request for accountservice.getprotocalstate whose only parameter is a public extMap string, null
 * by default.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取协议签署状态
 *
 */
public class GetprotocalstateRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.accountservice.getprotocalstate";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public String extMap = null;
}
