/*
 * Carries creatives to delete; creativeDTOList has no initializer, so it is null until assigned,
 * and its elements are typed only as Object.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

import java.util.List;

/**
 * 删除创意
 *
 */

public class ZzDeleteCreativeRequest  extends BaseRequest {
	public  String API_NAME = "mtop.kepler.MZZCreativeService.deleteCreative";
	public  String VERSION = "1.0";
	public  boolean NEED_ECODE = true;
	public  boolean NEED_SESSION = true;
	public String extMap = null;
	public List<Object> creativeDTOList;
}
