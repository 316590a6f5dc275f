/*
 * Uses the same KeywordService.getListConditionData API name as GetKeywordListConditionDataRequest
 * but adds an untyped extMap parameter.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取关键词列表的可选数据
 *
 */
public class GetMgrKwListConditionDataRequest extends BaseRequest{
	public String API_NAME = "mtop.kepler.KeywordService.getListConditionData";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public Object extMap;
}
