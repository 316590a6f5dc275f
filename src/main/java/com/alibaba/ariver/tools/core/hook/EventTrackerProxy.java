package com.alibaba.ariver.tools.core.hook;

import android.os.SystemClock;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.Event;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import message.PooledMessage;

/**
 * A delegation class of @{@link EventTracker} used for intercepting api calls of @{@link EventTracker}
 * and collecting technical metrics for the entire platform like launch time
 *
 */
public class EventTrackerProxy implements EventTracker {
    /**
     * Real tracker that every call is forwarded to. Its result is returned to the caller
     * unchanged.
     */
    public EventTracker delegate;

    /**
     * assign new EventTrackerProxy instance with the specified EventTracker delegation, the entire
     * invocation to EventTracker instance of appcontainer will eventually redirect to the delegation
     * instance
     *
     * @see #replaceEventTracker
     */
    public EventTrackerProxy(EventTracker delegate) {
        this.delegate = delegate;
    }

    /**
     * overrides the current EventTracker instance into a EventTrackerProxy
     */
    public static void replaceEventTracker() {
        EventTracker eventTracker = RVProxy.get(EventTracker.class);
        // An existing proxy is never wrapped again, so repeated replace calls keep a single layer.
        // When no tracker is registered, nothing is installed.
        if (!(eventTracker instanceof EventTrackerProxy) && eventTracker != null) {
            RVProxy.set(EventTracker.class, new EventTrackerProxy(eventTracker));
        }
    }

    /**
     * reset the EventTracker delegation of current EventTracker proxy object
     */
    public static void resetEventTracker() {
        EventTracker eventTracker = RVProxy.get(EventTracker.class);
        if (eventTracker instanceof EventTrackerProxy) {
            // Puts the wrapped tracker back. If the current tracker is not a proxy, nothing
            // changes, so calling reset twice is harmless.
            RVProxy.set(EventTracker.class, ((EventTrackerProxy) eventTracker).getRealEventTracker());
        }
    }

    /**
     *  send startup time counter to trigger measurement of startup launch time,
     *
     * @param trackId the name identified for assembling the overall launch time
     * @param costTime the time spends on for preparing resources and processes of the specified tracking item
     */
    public final void reportStartupTime(String trackId, long costTime) {
        // Reporting happens only while an RVToolsManager is registered. Without one this method
        // does nothing.
        if (RVProxy.get(RVToolsManager.class) == null) {
            return;
        }

        JSONObject eventData = new JSONObject();
        eventData.put("trackId", trackId);
        // A costTime of zero or below is left out, so the message then carries only the trackId.
        if (costTime > 0) {
            eventData.put("costTime", costTime);
        }

        PooledMessage message = PooledMessage.obtain(MessageType.STARTUP_TIME, eventData);
        RVProxy.get(RVToolsManager.class).dispatchOperationMessage(message);
    }

    /**
     * send a timestamp indicates when current the tracking point among all the startup links
     *
     * @param trackId the tracking point name among all the startup links
     * @param timestamp the time when current tracking point occurs
     */
    public final void reportTimestamp(String trackId, long timestamp) {
        if (RVProxy.get(RVToolsManager.class) == null) {
            return;
        }

        JSONObject eventData = new JSONObject();
        eventData.put("trackId", trackId);
        eventData.put("timestamp", timestamp);

        // Uses the same STARTUP_TIME type as cost reports. The receiver tells the two apart by the
        // "timestamp" or "costTime" key.
        PooledMessage message = PooledMessage.obtain(MessageType.STARTUP_TIME, eventData);
        RVProxy.get(RVToolsManager.class).dispatchOperationMessage(message);
    }

    @Override
    public Event cost(Node node, String trackId, long costTime) {
        // The report is dispatched before delegating, so it is sent even if the delegate throws.
        reportStartupTime(trackId, costTime);
        return delegate.cost(node, trackId, costTime);
    }

    @Override
    public Event error(Node node, String trackId, String error) {
        System.out.println(trackId);
        return delegate.error(node, trackId, error);
    }

    @Override
    public void event(Node node, Event event) {
        System.out.println(event.getKey());
        delegate.event(node, event);
    }

    @Override
    public Event stub(Node node, String trackId) {
        // elapsedRealtime counts milliseconds since boot, including sleep, so the value ignores
        // wall-clock changes.
        reportTimestamp(trackId, SystemClock.elapsedRealtime());
        return delegate.stub(node, trackId);
    }

    @Override
    public Event whiteScreen(Node node, String id, String disposetime, Map<String, Object> params) {
        return delegate.whiteScreen(node, id, disposetime, params);
    }

    @Override
    public Event whiteScreen(Node node, String id, String disposetime, String undisposetime, Map<String,
            Object> params) {
        return delegate.whiteScreen(node, id, disposetime, undisposetime, params);
    }

    @Override
    public Event stub(Node node, String event, long costTime) {
        reportTimestamp(event, costTime);
        return delegate.stub(node, event, costTime);
    }

    @Override
    public Event whiteScreen(String id, String disposetime, Map<String, Object> params) {
        return delegate.whiteScreen(id, disposetime, params);
    }

    @Override
    public void addAttr(Node node, String key, String value) {
        delegate.addAttr(node, key, value);
    }

    /**
     * get the EventTracker delegation instance
     *
     * @return the EventTracker delegate object
     */
    public EventTracker getRealEventTracker() {
        return delegate;
    }

    @Override
    public Event interceptLoad(Node node, String url, Map<String, Object> configMap) {
        return delegate.interceptLoad(node, url, configMap);
    }

    @Override
    public void logPageAbnormal(Node node) {
        delegate.logPageAbnormal(node);
    }
}
