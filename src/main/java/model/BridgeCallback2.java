package model;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

/**
 * The answer channel of a map bridge call: every answer ends as one BridgeResponse, so a holder
 * implements sendBridgeResponse alone.
 */
public interface BridgeCallback2 {

    void sendBridgeResponse(BridgeResponse response);

    default void sendBridgeResult(JSONObject result) {
        sendBridgeResponse(new BridgeResponse(result));
    }

    default void sendError(int code, String message) {
        sendBridgeResponse(BridgeResponse.newError(code, message));
    }

    default void sendSuccess() {
        sendBridgeResponse(BridgeResponse.SUCCESS);
    }
}
