/*
 * Plain holder for a room's info, its video info and a raw data string.
 */
package com.taobao.taolive.sdk.model;

import com.taobao.taolive.sdk.model.common.RoomInfo;
import com.taobao.taolive.sdk.model.common.VideoInfo;

public class RoomData {
	public RoomInfo mRoomInfo;
	public VideoInfo mVideoInfo;
	public String mRawData;
}
