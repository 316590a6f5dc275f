package com.taobao.kepler.network.request;

/**
 * 要实现序列化
 */
public class ChargeMoneyRequest extends BaseRequest {
	
	/**
	 * 接口名称
	 */
	public String API_NAME = "mtop.kepler.AccountService.chargeMoney";
	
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
	 * 充值金额
	 */
	public long chargeNum = 0L;
	



	
}
