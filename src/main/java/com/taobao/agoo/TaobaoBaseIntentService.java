package com.taobao.agoo;

import android.content.Context;
import android.content.Intent;

import org.android.agoo.control.BaseIntentService;

/**
 * agoo扩展service
 */
public abstract class TaobaoBaseIntentService extends BaseIntentService {
   
	/**
	 * 注册回调
	 * @param context
	 * @param deviceToken
	 */
	public abstract void onRegistered(Context context, String deviceToken);


	/**
	 * 取消注册回调
	 * @param context
	 * @param deviceToken
	 */
    public abstract void onUnregistered(Context context, String deviceToken);

	/**
	 * 消息回调
	 * @param context
	 * @param intent
	 */
    public abstract void onMessage(Context context, Intent intent);

  
    /**
     * 错误回调
     * @param context
     * @param errorCode
     */
    public abstract void onError(Context context, String errorCode);
    
	/**
	 * 自定义回调
	 */
    @Override
	protected void onUserCommand(Context context, Intent intent){
		
	}
	
}
