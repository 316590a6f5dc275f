/*
 * Request for AdgroupService.getListConditionData; extMap is typed Object, so any value fits, and
 * it is null by default.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 可选推广单元数据获取
 *
 */
public class GetMgrAdgroupListConditionDataRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.AdgroupService.getListConditionData";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public Object extMap;
}
