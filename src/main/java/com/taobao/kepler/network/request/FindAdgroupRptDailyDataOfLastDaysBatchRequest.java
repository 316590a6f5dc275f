package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 查询创意历史统计
 * 要实现序列化
 */
public class FindAdgroupRptDailyDataOfLastDaysBatchRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.MAdgroupReportService.findAdgroupRptDailyDataOfLastDaysBatch";
	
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
	 * 查询的字段列表
	 */
	public List<String> fieldList;
	
	/**
	 * 扩展字段
	 */
	public Object extMap;
	
	/**
	 * 查询天数类型
	 */
	public long dayType = 0L;
	
	/**
	 * 查询的创意ID
	 */
	public long adgroupId = 0L;



	
}
