/*
 * Request for lectorservice.getlectordetailbyid with a primitive lectorId defaulting to 0 and an
 * extMap string defaulting to null.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据id获取老师详情
 *
 */
public class GetlectordetailbyidRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.lectorservice.getlectordetailbyid";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;

	public String extMap = null;

	public long lectorId = 0;
}
