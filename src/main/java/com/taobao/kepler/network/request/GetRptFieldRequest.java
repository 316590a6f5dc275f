/*
 * Request for MSettingService.getRptField with an untyped extMap, a fieldType defaulting to 0 and
 * a filter string defaulting to null.
 */
package com.taobao.kepler.network.request;

/**
 * 请求
 * 获取推广列表当前报表的展示字段
 *
 */
public class GetRptFieldRequest extends BaseRequest{
	public String API_NAME = "mtop.kepler.MSettingService.getRptField";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	public Object extMap;
	
	public long fieldType = 0;
	public String filter = null;

}
