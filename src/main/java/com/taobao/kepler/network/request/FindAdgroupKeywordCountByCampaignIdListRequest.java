package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 查询计划下创意数以及关键词数
 * 要实现序列化
 */
public class FindAdgroupKeywordCountByCampaignIdListRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.CampaignService.findAdgroupKeywordCountByCampaignIdList";
	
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
	public List<Long> campaignIdList;



	
}
