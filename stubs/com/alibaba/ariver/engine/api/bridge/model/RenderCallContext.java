// Stand-in for the mini-app engine's render-call context (com.alibaba.ariver.engine.api.bridge.model.RenderCallContext):
// one message from the native side to a page: action, parameters, event id, message type and keep flag.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public class RenderCallContext {
    private final String action;
    private final JSONObject param;
    private final String eventId;
    private final String type;
    private final boolean keep;

    public RenderCallContext(String action, JSONObject param, String eventId, String type, boolean keep) {
        this.action = action;
        this.param = param;
        this.eventId = eventId;
        this.type = type;
        this.keep = keep;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParam() {
        return param;
    }

    public String getEventId() {
        return eventId;
    }

    public String getType() {
        return type;
    }

    public boolean getKeep() {
        return keep;
    }
}
