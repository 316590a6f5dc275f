/*
 * Holds the activityId sent to the ActivityService addFirstLoaded interface, with version 1.0 and
 * both ecode and session flags true.
 */
package com.taobao.kepler.network.request;

public class AddFirstLoadedRequest extends BaseRequest{

	public String activityId;
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.ActivityService.addFirstLoaded";
	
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

}
