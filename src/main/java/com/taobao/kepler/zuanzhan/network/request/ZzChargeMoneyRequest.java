/*
 * Carries a charge amount as a public long that defaults to 0, alongside the usual method name,
 * version, flags and extMap.
 */
package com.taobao.kepler.zuanzhan.network.request;

import com.taobao.kepler.network.request.BaseRequest;

/**
 * 钻展 充值
 *
 */
public class ZzChargeMoneyRequest extends BaseRequest {
	
	public  String API_NAME = "mtop.kepler.MZZAccountService.chargeMoney";
	public  String VERSION = "1.0";
	public  boolean NEED_ECODE = true;
	public  boolean NEED_SESSION = true;
	public String extMap = null;
	public long chargeNum = 0L;

}
