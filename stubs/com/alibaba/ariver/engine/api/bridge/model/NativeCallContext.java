// Stand-in for the mini-app engine's native call description (com.alibaba.ariver.engine.api.bridge.model.NativeCallContext).
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class NativeCallContext {
    private static final AtomicLong ID = new AtomicLong();

    private Node node;
    private String name;
    private JSONObject params;
    private String id;
    private Render render;
    private String source;
    private JSONObject originalData;
    private String callMode;
    private String pluginId;
    private String contextId;

    public NativeCallContext() {
    }

    /** A context carrying the same call as source (for subclasses that add to a built call). */
    protected NativeCallContext(NativeCallContext source) {
        node = source.node;
        name = source.name;
        params = source.params;
        id = source.id;
        render = source.render;
        this.source = source.source;
        originalData = source.originalData;
        callMode = source.callMode;
        pluginId = source.pluginId;
        contextId = source.contextId;
    }

    public static long generateUniqueId() {
        return ID.incrementAndGet();
    }

    public Node getNode() { return node; }
    public String getName() { return name; }
    public JSONObject getParams() { return params; }
    public String getId() { return id; }
    public Render getRender() { return render; }
    public String getSource() { return source; }
    public JSONObject getOriginalData() { return originalData; }
    public String getCallMode() { return callMode; }
    public String getPluginId() { return pluginId; }
    /** Names the caller when it is not a page. */
    public String getContextId() { return contextId; }

    public static class Builder<T extends Node> {
        private final NativeCallContext context = new NativeCallContext();

        public Builder<T> node(T node) { context.node = node; return this; }
        public Builder<T> name(String name) { context.name = name; return this; }
        public Builder<T> params(JSONObject params) { context.params = params; return this; }
        public Builder<T> id(String id) { context.id = id; return this; }
        public Builder<T> render(Render render) { context.render = render; return this; }
        public Builder<T> source(String source) { context.source = source; return this; }
        public Builder<T> originalData(JSONObject originalData) { context.originalData = originalData; return this; }
        /** The caller's raw parameter text; text that is no JSON object leaves no original data. */
        public Builder<T> originalData(String originalData) {
            try {
                context.originalData = JSON.parseObject(originalData);
            } catch (RuntimeException e) {
                context.originalData = null;
            }
            return this;
        }
        public Builder<T> callMode(String callMode) { context.callMode = callMode; return this; }
        public Builder<T> contextId(String contextId) { context.contextId = contextId; return this; }

        public NativeCallContext build() {
            if (context.id == null) {
                context.id = String.valueOf(generateUniqueId());
            }
            return context;
        }
    }
}
