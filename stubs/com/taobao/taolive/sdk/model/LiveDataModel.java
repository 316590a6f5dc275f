// Stand-in for the live-streaming SDK's room data (com.taobao.taolive.sdk.model.LiveDataModel).
package com.taobao.taolive.sdk.model;

import com.taobao.taolive.sdk.model.common.RoomInfo;
import com.taobao.taolive.sdk.model.common.VideoInfo;

public class LiveDataModel {
    public VideoInfo mVideoInfo;
    public RoomInfo mRoomInfo;
}
