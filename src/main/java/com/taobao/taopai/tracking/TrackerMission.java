/*
 * Times each named function from functionStart to functionEnd and reports both ends to the
 * tracker. The start time is kept per name in a shared map. All three public functionEnd overloads
 * funnel into one private method, which defaults to success, no error and no properties. Starting
 * the same name twice keeps only the later time.
 */
package com.taobao.taopai.tracking;

import android.os.SystemClock;

import com.taobao.drabelor.tracking.AbstractTracker;

import java.util.HashMap;
import java.util.Map;

import app.export2.SessionClient;

/**
 * A mission of a session that reports to a tracker: a function's begin and end go out as actions,
 * its result and elapsed time as an event, a failure also as an error, a committed feature as an
 * event.
 */
public class TrackerMission implements Mission {
    public final SessionClient session;
    public final AbstractTracker tracker;
    /**
     * Holds one pending start time per function name. Reads and writes lock on the map itself.
     */
    public final Map<String, Long> startTimes = new HashMap<>();
    /**
     * Only stored here; nothing in this class reads the two collector flags.
     */
    public boolean needCompositorCollector;
    public boolean needFaceCollector;

    public TrackerMission(SessionClient session, AbstractTracker tracker) {
        this.session = session;
        this.tracker = tracker;
    }

    @Override
    public void setNeedCompositorCollector(boolean need) {
        needCompositorCollector = need;
    }

    @Override
    public void setNeedFaceCollector(boolean need) {
        needFaceCollector = need;
    }

    @Override
    public void functionStart(String function) {
        synchronized (startTimes) {
            startTimes.put(function, SystemClock.elapsedRealtime());
        }
        tracker.sendActionBegin(function);
    }

    @Override
    public void functionEnd(String function) {
        functionEnd(function, true, null, null);
    }

    @Override
    public void functionEnd(String function, boolean success, Throwable error) {
        functionEnd(function, success, error, null);
    }

    @Override
    public void functionEnd(String function, Map<String, Object> properties) {
        functionEnd(function, true, null, properties);
    }

    private void functionEnd(String function, boolean success, Throwable error, Map<String, Object> properties) {
        final Long start;
        synchronized (startTimes) {
            // Removing the entry means a second end for the same name finds no start.
            start = startTimes.remove(function);
        }
        // With no recorded start the elapsed time is -1; a start at 1000 ms and an end at 1250 ms
        // gives 250.
        final long elapsed = null == start ? -1 : SystemClock.elapsedRealtime() - start;
        tracker.sendActionEnd(function);
        // Null properties are sent as the text "null".
        tracker.sendEvent("mission_function", "mission", session.getId(), "function", function,
                "success", String.valueOf(success), "elapsed", String.valueOf(elapsed),
                "properties", String.valueOf(properties));
        // The error goes out after the event, and only on failures that carry one.
        if (null != error) {
            tracker.sendError(error);
        }
    }

    @Override
    public void commit(String feature) {
        tracker.sendEvent("mission_commit", "mission", session.getId(), "feature", feature);
    }
}
