/*
 * Request for lectorservice.getLectorDetail; lectorId and userId are boxed Long fields, so, unlike
 * primitive ids, they start as null, not 0.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据老师id和用户id获取老师详情
 * 
 */
public class GetlectordetailbyidAndUseridRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.lectorservice.getLectorDetail";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public String extMap = null;
	public Long lectorId = null;
	public Long userId = null;
}
