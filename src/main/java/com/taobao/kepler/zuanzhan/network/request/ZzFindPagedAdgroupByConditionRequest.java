/*
 * Adds campaign filters and a status field as public Long values, null until set, on top of the
 * paged base request it extends.
 */
package com.taobao.kepler.zuanzhan.network.request;

/**
 * 查询全部单元列表
 *
 */
public class ZzFindPagedAdgroupByConditionRequest extends ZzMgrPagedListBaseRequest {
	public  String API_NAME = "mtop.kepler.MZZAdgroupService.findPagedAdgroupByCondition";
	public  String VERSION = "1.0";
	public  boolean NEED_ECODE = true;
	public  boolean NEED_SESSION = true;
	public String extMap = null;
	public Long campaignId;
	public Long campaignPayType;
	public Long campaignStatus;
	public Long campaignType;
	public Long status; 
}
