/*
 * Reads the messageType string from a JSON message, given either as text or as an already-parsed
 * object, and converts it to a MessageType.
 */
package message;

import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class MessageTypeParser {
    public static MessageType parseMessageTypeFrom(String message) {
        JSONObject jsonObject = JSON.parseObject(message);
        return parseMessageTypeFrom(jsonObject);
    }

    public static MessageType parseMessageTypeFrom(JSONObject jsonObject) {

        String messageType = jsonObject.getString("messageType");
        return MessageType.stringToMessageType(messageType);
    }
}
