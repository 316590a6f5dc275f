package com.taobao.kepler.network.request;

/**
 * 关键词删除
 * 要实现序列化
 */
public class DeleteKeywordRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.KeywordService.deleteKeywordById";
	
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
	 * 关键词id
	 */
	public long keywordId = 0L;
	
	/**
	 * 计划id
	 */
	public long campaignId = 0L;

}
