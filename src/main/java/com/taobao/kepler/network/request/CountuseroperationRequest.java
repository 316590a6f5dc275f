package com.taobao.kepler.network.request;

/**
 * 统计用户操作
 * 要实现序列化
 */
public class CountuseroperationRequest extends BaseRequest {
	
	// 分享到微信
	public static String type_weixin = "share";
	// push消息
	public static String type_push = "push";
	
	/**
	 * 接口名称
	 */
	private String API_NAME = "mtop.kepler.msettingservice.countuseroperation";
	
	/**
	 * 版本
	 */
	private String VERSION = "1.0";
	
	/**
	 * 是否需要ecode
	 */
	private boolean NEED_ECODE = true;
	
	/**
	 * 是否需要session
	 */
	private boolean NEED_SESSION = true;
	
	/**
	 * 扩展参数
	 */
	private String extMap = null;
	
	/**
	 * 业务类型
	 */
	private String type = null;
	

	/**
	 * @return 接口名称
	 */
	public String getAPI_NAME() {
		// Reads the private field that hides BaseRequest.API_NAME.
		return API_NAME;
	}

	/**
	 * @return 扩展参数
	 */
	public String getExtMap() {
		return extMap;
	}

	/**
	 * @return 业务类型
	 */
	public String getType() {
		// type starts null; type_weixin and type_push are the values declared for it. They are
		// static and not final, so changing one changes it for every instance.
		return type;
	}

	/**
	 * @return 版本
	 */
	public String getVERSION() {
		return VERSION;
	}

	/**
	 * @return 是否需要ecode
	 */
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	/**
	 * @return 是否需要session
	 */
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	/**
	 * 接口名称
	 * @param API_NAME 
	 */
	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	/**
	 * 扩展参数
	 * @param extMap 
	 */
	public void setExtMap(String extMap) {
		this.extMap = extMap;
	}

	/**
	 * 是否需要ecode
	 * @param NEED_ECODE 
	 */
	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	/**
	 * 是否需要session
	 * @param NEED_SESSION 
	 */
	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}

	/**
	 * 业务类型
	 * @param type 
	 */
	public void setType(String type) {
		// Stores the value as given; any string, null included, is accepted.
		this.type = type;
	}

	/**
	 * 版本
	 * @param VERSION 
	 */
	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	
}
