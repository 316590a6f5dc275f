package com.taobao.kepler.network.request;

import java.util.ArrayList;

/**
 * 批量关注/取消关注创意
 * 要实现序列化
 */
public class ConcernAdgroupRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.AdgroupService.concernAdgroup";
	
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
	 * 新增的关注创意Id
	 */
	public ArrayList<String> addAdgroupIdList;
	
	/**
	 * 删除的关注创意Id
	 */
	public ArrayList<String> delAdgroupIdList;


}
