package com.taobao.taolive.sdk.core.callback;

/**
 * 状态切换的Callback
 */
public interface StatusChangeListener {
    /**
     * 状态改变
     * @param status 改变后的状态
     * @param obj 对象
     */
	public void onStatusChange(int status, Object obj);
}
