// Stand-in for the mini-app dev-tools message kinds (com.alibaba.ariver.tools.message): each kind
// travels as its own name in the "messageType" field.
package com.alibaba.ariver.tools.message;

public enum MessageType {
    HANDSHAKE, HEARTBEAT, SWITCH, RESOURCE, JSAPI_CALL, WORKER_ERROR, USER_LOG, STARTUP_TIME,
    BLANK_SCREEN, RESTART_APP, HTTP_INJECT_TEST_CONFIG, HTTP_INJECT_TEST_FINISH;

    public String getType() {
        return name();
    }

    /** The kind named by type, or null for a missing or unknown name. */
    public static MessageType stringToMessageType(String type) {
        for (MessageType messageType : values()) {
            if (messageType.getType().equals(type)) {
                return messageType;
            }
        }
        return null;
    }
}
