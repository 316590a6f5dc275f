/*
 * Request for courseservice.getcoursedetailbyid with public extMap and courseId fields; courseId
 * defaults to 0 and extMap to null.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 根据id获取课程详细信息
 * 
 */
public class GetcoursedetailbyidRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.courseservice.getcoursedetailbyid";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public String extMap = null;
	public long courseId = 0;
}
