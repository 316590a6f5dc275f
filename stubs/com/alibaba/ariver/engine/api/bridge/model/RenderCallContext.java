// Stand-in for the mini-app engine's render-call context (com.alibaba.ariver.engine.api.bridge.model.RenderCallContext):
// one message from the native side to a page: action, parameters, event id, message type and keep flag.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public class RenderCallContext {
    private String action;
    private JSONObject param;
    private String eventId;
    private String type;
    private boolean keep;

    private RenderCallContext() {
    }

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

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final RenderCallContext context = new RenderCallContext();

        public Builder action(String action) { context.action = action; return this; }
        public Builder param(JSONObject param) { context.param = param; return this; }
        public Builder eventId(String eventId) { context.eventId = eventId; return this; }
        public RenderCallContext build() { return context; }
    }
}
