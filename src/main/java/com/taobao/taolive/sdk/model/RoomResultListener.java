/*
 * Success and failure callbacks, each carrying an int tip type.
 */
package com.taobao.taolive.sdk.model;

public interface RoomResultListener {

	public void onSuccess(int tipType);

	public void onFail(int tipType);
}
