/*
 * Result callbacks for entering a room; ChatRoomSession implements them to retry or to notify its
 * listener.
 */
package com.taobao.taolive.sdk.model;

public interface EnterRoomListener {

	public void onEnterSuccess();
	public void onEnterFail();
}
