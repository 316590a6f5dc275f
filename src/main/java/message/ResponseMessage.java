/*
 * Parses an incoming JSON response text into public fields once, in the constructor, and exposes
 * them through getters.
 */
package message;

import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ResponseMessage {
    /**
     * The message must be the text of a JSON object. Absent fields become null, except errorCode:
     * fastjson's getIntValue returns 0 for it, so a missing code reads the same as code 0.
     */
    public ResponseMessage(String message) {
        JSONObject jsonObject = JSON.parseObject(message);
        messageType = MessageTypeParser.parseMessageTypeFrom(jsonObject);
        status = jsonObject.getString("status");
        deviceId = jsonObject.getString("deviceId");
        appId = jsonObject.getString("appId");
        errorCode = jsonObject.getIntValue("errorCode");
        errorMessage = jsonObject.getString("errorMessage");

        data = jsonObject.getJSONObject("data");
    }

    public static ResponseMessage parseFromMessage(String message) {
        return new ResponseMessage(message);
    }

    public MessageType messageType;
    public String status;
    public String deviceId;
    public String appId;
    public int errorCode;
    public String errorMessage;
    public JSONObject data;

    public String getAppId() {
        return appId;
    }

    public JSONObject getData() {
        return data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public String getStatus() {
        return status;
    }
}
