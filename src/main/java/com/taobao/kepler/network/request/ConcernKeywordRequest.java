package com.taobao.kepler.network.request;

import java.util.ArrayList;

/**
 * 批量关注/取消关注关键词
 * 要实现序列化
 */
public class ConcernKeywordRequest extends BaseRequest {

	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.KeywordService.concernKeyword";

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
	 * 新增的关注关键词Id
	 */
	public ArrayList<String> addKeywordIdList;

	/**
	 * 删除的关注关键词Id
	 */
	public ArrayList<String> delKeywordIdList;

	/**
	 * 创意id
	 */
	public String adgroupId;

}
