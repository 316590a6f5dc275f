/*
 * Parameterless request for the StudyService last-7-days call at version 1.0, with NEED_ECODE and
 * NEED_SESSION true.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取最近7天报表数据
 *
 */
public class GetLast7DaysRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.StudyService.getLast7Days";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
}
