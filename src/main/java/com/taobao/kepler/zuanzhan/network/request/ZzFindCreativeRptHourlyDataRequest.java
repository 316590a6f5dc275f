/*
 * Public fields only; compared with the daily creative request it lacks effect and reportTimeType,
 * so the period rests on the start and end strings, which start null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * 创意维度小时报表
 *
 */
public class ZzFindCreativeRptHourlyDataRequest extends BaseRequest {
	public  String API_NAME = "mtop.kepler.MZZCreativeService.findCreativeRptHourlyData";
	public  String VERSION = "1.0";
	public  boolean NEED_ECODE = true;
	public  boolean NEED_SESSION = true;
	public String extMap = null;
	public Long adgroupId;
	public Long campaignId;
	public Long creativeId;
	public String endTimeStr = null;
	public String field = null;
	public String startTimeStr = null;
}
