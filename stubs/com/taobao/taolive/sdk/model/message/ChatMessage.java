// Stand-in for the live-streaming SDK's chat message (com.taobao.taolive.sdk.model.message.ChatMessage).
package com.taobao.taolive.sdk.model.message;

import com.taobao.taolive.sdk.model.common.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatMessage {
    /** What the message tells: a text, viewers entering, or a follow. */
    public enum MessageType { TXT, ENTER, FOLLOW }

    public MessageType mType;
    /** Colour resource of the sender's nick. */
    public int mNickColor;
    public String mUserNick;
    public String mContent;
    public ArrayList<UserInfo> mEnterUsers;

    /** A message telling that the given viewers entered the room. */
    public static ChatMessage createEnterMessage(List<?> users) {
        ChatMessage message = new ChatMessage();
        message.mType = MessageType.ENTER;
        message.mEnterUsers = new ArrayList<>();
        for (Object user : users) {
            if (user instanceof UserInfo) {
                message.mEnterUsers.add((UserInfo) user);
            }
        }
        return message;
    }
}
