/*
 * Request for searchservice.getsearchinfo that takes a search word, a pageNo defaulting to 0 and
 * an optional extMap, all as public fields.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取搜索内容
 * 
 */
public class GetlearningsearchinfoRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.searchservice.getsearchinfo";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public String extMap = null;
	public long pageNo = 0;
	public String word = null;
}
