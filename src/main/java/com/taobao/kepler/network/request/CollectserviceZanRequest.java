package com.taobao.kepler.network.request;

/**
 * 点赞
 * 要实现序列化
 */
public class CollectserviceZanRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */

	public String API_NAME = "mtop.kepler.collectservice.zan";
	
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
	 * 扩展参数
	 */
	public String extMap = null;
	
	/**
	 * 点赞对象ID
	 */
	public long objectId = 0L;
	
	/**
	 * 点赞对象类型
	 */
	public long objectType = 0L;



	
}
