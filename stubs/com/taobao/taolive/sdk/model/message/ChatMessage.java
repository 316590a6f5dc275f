// Stand-in for the live-streaming SDK's chat message (com.taobao.taolive.sdk.model.message.ChatMessage).
package com.taobao.taolive.sdk.model.message;

import com.taobao.taolive.sdk.model.common.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatMessage {
    public String mUserNick;
    public String mContent;
    public ArrayList<UserInfo> mEnterUsers;

    /** A message telling that the given viewers entered the room. */
    public static ChatMessage createEnterMessage(List<?> users) {
        ChatMessage message = new ChatMessage();
        message.mEnterUsers = new ArrayList<>();
        for (Object user : users) {
            if (user instanceof UserInfo) {
                message.mEnterUsers.add((UserInfo) user);
            }
        }
        return message;
    }
}
