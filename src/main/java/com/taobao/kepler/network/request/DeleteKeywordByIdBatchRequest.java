package com.taobao.kepler.network.request;

import java.util.ArrayList;

/**
 * 关键词批量删除
 * 要实现序列化
 */
public class DeleteKeywordByIdBatchRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.KeywordService.deleteKeywordByIdBatch";
	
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
	 * 计划id
	 */
	public long campaignId = 0L;
	
	/**
	 * 关键词idList
	 */
	public ArrayList<Long> keywordIdList;
	
	/**
	 * 拓展字段
	 */
	public Object extMap;


}
