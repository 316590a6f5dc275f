package com.taobao.agoo;

/**
 * agoo注册接口
 */
public abstract class IRegister extends com.taobao.agoo.ICallback {
	/**
	 * 成功
	 * @param deviceToken token
	 */
	public  abstract void onSuccess(String deviceToken);
	
	/**
	 * 失败
	 * @param errorCode 错误编码
	 * @param errorMessage 错误描述
	 */
	public abstract void onFailure(String errorCode, String errorMessage);
	

	/**
	 * 成功
	 */
	@Override
	public void onSuccess() {
		
	}
}
