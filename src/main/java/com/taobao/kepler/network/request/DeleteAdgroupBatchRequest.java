package com.taobao.kepler.network.request;

import java.util.ArrayList;

/**
 * 删除单元
 * 要实现序列化
 */
public class DeleteAdgroupBatchRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.AdgroupService.deleteAdgroupBatch";
	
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
	 * 计划Id
	 */
	public long campaignId = 0L;
	
	/**
	 * 拓展字段
	 */
	public Object extMap;
	
	/**
	 * 单元id
	 */
	public ArrayList<Long> adgroupIdList;

}
