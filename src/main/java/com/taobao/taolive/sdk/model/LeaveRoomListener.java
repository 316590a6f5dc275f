/*
 * Result callbacks for leaving a room; ChatRoomSession retries failed leaves.
 */
package com.taobao.taolive.sdk.model;

public interface LeaveRoomListener {

	public void onLeaveSuccess();
	public void onLeaveFail();
}
