/*
 * Request object for the AdgroupService keyword-count call at version 1.0; its one parameter is
 * the list of adgroup IDs to count keywords for.
 */
package com.taobao.kepler.network.request;

import java.util.List;

/**
 * 请求
 * 按广告组获取关键词数
 *
 */
public class GetKeywordCountByAdgroupIdListRequest extends BaseRequest {
	public String API_NAME = "mtop.kepler.AdgroupService.getKeywordCountByAdgroupIdList";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	public List<String> adgroupIdList;
}
