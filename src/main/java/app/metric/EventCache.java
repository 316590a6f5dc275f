/*
 * Caches one pooled d_2 event per Metric, so repeated calls for the same module and monitor point
 * reuse a single event object. getEvent resolves a Metric key, returns the cached event if there
 * is one, and otherwise polls a new event of the given class from PoolManager under a class-wide
 * lock. clean hands every cached event back to the pool and empties the map; fill recreates the
 * map if it is null, for reuse after pooling. getEvents returns a snapshot list.
 */
package app.metric;

import com.alibaba.appmonitor.event.EventType;
import com.alibaba.appmonitor.event.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pool.Poolable;
import pool.PoolManager;

/**
 * 缓存一个Event发生频次不高，但是对应的Measure/Dimension不同的Event
 */
public class EventCache implements Poolable {

    /*
     * 此处使用Collections.synchronizedMap保证多线程情况下的正确性。
     */
    public Map<Metric, d_2> eventMap = Collections.synchronizedMap(new HashMap<Metric, d_2>());

    @Override
    public void clean() {
        Collection<d_2> events = eventMap.values();
        if (events == null) {
            return;
        }

        Iterator<d_2> iterator = events.iterator();
        while (iterator.hasNext()) {
            // Each cached event goes back to the pool before the map is cleared.
            PoolManager.getInstance().offer(iterator.next());
        }

        eventMap.clear();
    }

    @Override
    public void fill(Object... params) {
        // A pooled instance keeps its map after clean, so this only runs when the map is null.
        if (eventMap == null) {
            eventMap = Collections.synchronizedMap(new HashMap<Metric, d_2>());
        }
    }

    /**
     * 此处不应该加锁，因为多线程情况下不同Metric不影响，可以经考虑到线程同步。
     */
    public d_2 getEvent(Integer eventType, String module, String monitorPoint, String subMonitorPoint,
            Class<? extends d_2> clazz) {
        Metric metric = null;
        d_2 event = null;
        boolean needRecycleMetric = false;
        // STAT events use the repository's long-lived Metric, which must never go back to the
        // pool; other types borrow a pooled Metric built from all three names.
        if (eventType == EventType.STAT.getEventId()) {
            metric = MetricRepository.getRepo().getMetric(module, monitorPoint);
            needRecycleMetric = false;
        } else {
            metric = PoolManager.getInstance()
                    .poll(Metric.class, module, monitorPoint, subMonitorPoint);
            needRecycleMetric = true;
        }

        if (metric != null) {
            // Fast path without locking for keys already cached.
            if (eventMap.containsKey(metric)) {
                event = eventMap.get(metric);
            } else {
                // The lock is on the class, so it is shared by every EventCache instance; the
                // second check stops two threads from both polling and putting an event for the
                // same metric.
                synchronized (EventCache.class) {
                    if (eventMap.containsKey(metric)) {
                        event = eventMap.get(metric);
                    } else {
                        event = PoolManager.getInstance().poll(clazz, eventType, module, monitorPoint,
                                subMonitorPoint);
                        eventMap.put(metric, event);
                        // metric is now a key of eventMap and must not be recycled
                        needRecycleMetric = false;
                    }
                }
            }

            // True only when a pooled metric was used just as a lookup key and the map already
            // held an entry for it.
            if(needRecycleMetric) {
                PoolManager.getInstance().offer(metric);
            }
        }

        // Null when no metric could be resolved, e.g. a null module or monitor point on the STAT
        // path.
        return event;
    }

    public List<d_2> getEvents() {
        // Copying lets callers iterate without holding the map's lock.
        return new ArrayList<>(eventMap.values());
    }
}
