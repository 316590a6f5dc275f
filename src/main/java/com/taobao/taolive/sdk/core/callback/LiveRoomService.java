/*
 * Contract for asynchronous live room lookups: video info by live id and video id, and chat room
 * users by topic. Results come back through the nested listeners; video success also passes the
 * raw data string, and only video failure gives a reason.
 */
package com.taobao.taolive.sdk.core.callback;

import com.taobao.taolive.sdk.model.common.ChatUser;
import com.taobao.taolive.sdk.model.common.VideoInfo;

import java.util.ArrayList;

public interface LiveRoomService {
    
    public void getVideoInfo(String liveId, String videoId, VideoInfoListener listener);
    
    public void getChatRoomUsers(String topic, int startIndex, int pageNo, ChatUsersListener listener);

    public void destroy();
    
    public interface VideoInfoListener {

        public void onGetVideoInfoSuccess(VideoInfo result, String rawData);

        public void onGetVideoInfoFail(String reason);
    }
    
    public interface ChatUsersListener {
        public void onGetChatRoomUsersSuccess(ArrayList<ChatUser> result);

        public void onGetChatRoomUsersFail();
    }
}
