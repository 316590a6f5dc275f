// Stand-in for the mini-app engine's render-call description (com.alibaba.ariver.engine.api.bridge.model.RenderCallContext):
// an event the native side sends to a page: its action (event name), params and event id.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

public class RenderCallContext {
    private String action;
    private JSONObject param;
    private String eventId;

    public String getAction() { return action; }
    public JSONObject getParam() { return param; }
    public String getEventId() { return eventId; }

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
