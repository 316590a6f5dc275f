// Stand-in for the live-streaming SDK's room info bean (com.taobao.taolive.sdk.model.common.RoomInfo).
package com.taobao.taolive.sdk.model.common;

public class RoomInfo {
    public String roomId;
}
