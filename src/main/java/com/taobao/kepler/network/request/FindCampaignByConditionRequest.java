/*
 * Campaign condition query: report time, device, sort field, order and status are strings that
 * start null; API_NAME and VERSION here hide BaseRequest's same-named fields.
 */
package com.taobao.kepler.network.request;

public class FindCampaignByConditionRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.CampaignService.findCampaignByCondition";
	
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
	 * 查询时间
	 */
	public String reportTime;
	
	/**
	 * 设备
	 */
	public String device;
	
	/**
	 * 查询排序字段
	 */
	public String sortField;
	
	/**
	 * 排序方式
	 */
	public String orderBy;
	
	/**
	 * 计划状态
	 */
	public String status;

	
}
