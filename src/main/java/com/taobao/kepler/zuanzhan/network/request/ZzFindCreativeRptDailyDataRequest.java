/*
 * Holds a daily creative report query as public fields without accessors; ids and numeric options
 * are Long wrappers, and these and the time and field strings start null.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

public class ZzFindCreativeRptDailyDataRequest extends BaseRequest {
	public  String API_NAME = "mtop.kepler.MZZCreativeService.findCreativeRptDailyData";
	public  String VERSION = "1.0";
	public  boolean NEED_ECODE = true;
	public  boolean NEED_SESSION = true;
	public String extMap = null;
	public Long adgroupId;
	public Long campaignId;
	public Long creativeId;
	public Long effect;
	public String endTimeStr;
	public String field;
	public Long reportTimeType;
	public String startTimeStr;
}
