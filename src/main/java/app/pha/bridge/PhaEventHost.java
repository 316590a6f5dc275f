package app.pha.bridge;

import com.alibaba.fastjson.JSONObject;

/**
 * bridge event interface
 */
public interface PhaEventHost {

    /**
     * set event state
     */
    void setEventState(String event, boolean state);

    /**
     * fire event callback
     */
    void fireEventCallback(String eventId, JSONObject params);

}
