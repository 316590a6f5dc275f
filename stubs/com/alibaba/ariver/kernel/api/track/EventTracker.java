// Stand-in for the mini-app container's event tracker (com.alibaba.ariver.kernel.api.track.EventTracker):
// no tracker is registered, so RVProxy answers with its empty proxy.
package com.alibaba.ariver.kernel.api.track;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

public interface EventTracker extends Proxiable {
    Event cost(Node node, String trackId, long costTime);

    Event error(Node node, String trackId, String error);

    void event(Node node, Event event);

    Event stub(Node node, String trackId);

    Event stub(Node node, String event, long costTime);

    Event whiteScreen(Node node, String id, String disposetime, Map<String, Object> params);

    Event whiteScreen(Node node, String id, String disposetime, String undisposetime, Map<String, Object> params);

    Event whiteScreen(String id, String disposetime, Map<String, Object> params);

    void addAttr(Node node, String key, String value);

    Event interceptLoad(Node node, String url, Map<String, Object> configMap);

    void logPageAbnormal(Node node);
}
