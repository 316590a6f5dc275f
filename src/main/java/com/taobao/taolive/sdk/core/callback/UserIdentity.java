/*
 * User identity getters; ChatRoomSession reads only the nick, when entering or leaving a room.
 */
package com.taobao.taolive.sdk.core.callback;

public interface UserIdentity {
    String getUserId();
    String getSid();
    String getNick();
}
